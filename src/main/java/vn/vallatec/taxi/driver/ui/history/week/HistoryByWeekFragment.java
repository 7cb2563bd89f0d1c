/*
 * Shows daily revenue for one chosen week. A week strip in a ViewPager reports the chosen week,
 * and the fragment turns it into a Monday-to-Sunday yyyy-MM-dd range and asks the presenter for
 * it. The presenter's answer either fills a RecyclerView or reveals a no-data label. Dependencies
 * are injected in onCreate before the presenter is attached. The strip's adapter is set one second
 * after the view is created, and that pending post is cancelled in onDestroyView.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.WeekCalendarAdapter;

public class HistoryByWeekFragment extends BaseFragment implements WeekCalendarAdapter.OnWeekCalendarClick, HistoryByWeekContract.View {

    @Inject
    public HistoryByWeekContract.Presenter<HistoryByWeekContract.View> mPresenter;

    @Inject
    public HistoryByWeekAdapter adapter;

    /**
     * Captured in onAttach and used as the pager adapter's context and for toasts; it stays null
     * if the host context is not an Activity.
     */
    private Activity activity;

    private TextView tvNoData;

    /**
     * Bound to the main looper so the delayed pager setup runs on the UI thread; its queue is
     * emptied in onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Week-of-year from the last strip click; it starts at 0 and onWeekCalendarClick compares
     * against it to skip repeat loads.
     */
    private int weekSelect;

    private void getRevenueByDay() {
        // first day (Monday) and last day of the week that user selected
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar startDate = Calendar.getInstance();
        startDate.clear(Calendar.MINUTE);
        startDate.clear(Calendar.SECOND);
        startDate.clear(Calendar.MILLISECOND);

        // Together with WEEK_OF_YEAR this picks the Monday of week weekSelect in the current year;
        // weeks start on Monday, as in the week strip that gives weekSelect.
        startDate.setFirstDayOfWeek(Calendar.MONDAY);
        startDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        startDate.set(Calendar.WEEK_OF_YEAR, weekSelect);
        String fromDate = dateFormat.format(startDate.getTime());
        // Six days after the Monday is the Sunday that closes the week, so a Monday on day 4 of a
        // month gives a Sunday on day 10. Only the date part is formatted, so the hour left on the
        // calendar does not matter.
        startDate.add(Calendar.DATE, 6);
        String toDate = dateFormat.format(startDate.getTime());

        // The empty label is hidden and the old week's rows are cleared before the request, so
        // stale data never shows beside the new week. showData reveals the label again only if the
        // new result is empty.
        if(tvNoData.getVisibility() != View.GONE) {
            tvNoData.setVisibility(View.GONE);
        }

        adapter.clear();
        adapter.notifyDataSetChanged();

        mPresenter.loadData(fromDate, toDate);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.fragment_history_by_weekly, container, false);

        final ViewPager vpWeeks = v.findViewById(R.id.vpWeek);
        tvNoData = v.findViewById(R.id.tvNoData);
        RecyclerView mRecyclerView = v.findViewById(R.id.rvHistory);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Sets up the week pager one second after the view is made. The callback is removed in
        // onDestroyView so it cannot touch a pager whose view is gone. Page 100 is selected only
        // after the adapter is set.
        handler.postDelayed(() -> activity.runOnUiThread(() -> {
            vpWeeks.setAdapter(new WeekCalendarAdapter(activity, HistoryByWeekFragment.this));
            vpWeeks.setCurrentItem(100);
        }), 1000);

        return v;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the onAttach call made in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onWeekCalendarClick(int week) {
        // Repeated clicks on the same week do nothing. A different week updates weekSelect first,
        // because getRevenueByDay reads it.
        if(weekSelect != week) {
            weekSelect = week;
            getRevenueByDay();
        }
    }

    @Override
    public void showData(ArrayList<HistoryRevenueSummaryByDay> mHistories) {
        // Null and empty results both show the no-data label. The list was already cleared in
        // getRevenueByDay, so no old rows remain.
        if(mHistories != null && mHistories.size() != 0) {
            adapter.initData(mHistories);
            adapter.notifyDataSetChanged();
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(@Nullable String message) {
        // A null or empty message, as sent for a failed request, falls back to the generic network
        // error string.
        Toast.makeText(activity, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
    }
}
