/*
 * Shows a calendar covering the current month and the two before it, and lists the driver's
 * revenue summary and trips for the tapped day. Tapping a day moves the red highlight, clears the
 * list and calls loadData, which formats the date and hands it to the presenter. The presenter
 * answers through showData or showError, and both clear the isLoading flag that stops overlapping
 * requests. The presenter is attached in onCreate and detached in onDestroy, so its callbacks
 * reach this view only between those two calls.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class HistoryByDayFragment extends BaseFragment implements HistoryByDayContract.View {

    @Inject
    public HistoryByDayContract.Presenter<HistoryByDayContract.View> mPresenter;

    @Inject
    public HistoryByDayAdapter adapter;

    /**
     * Starts on today, owned by the current month, so the first load asks for today's rows and
     * bind highlights the cell equal to this value.
     */
    private CalendarDay selectedDate = new CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH);
    /**
     * Being static, this is computed once when the class loads and stays fixed for the life of the
     * process, even past midnight.
     */
    private static final LocalDate currentDate = LocalDate.now();
    /**
     * Set in onCreateView before the calendar is set up, so bind always sees a resolved color.
     */
    private static int colorDisable;

    private CalendarView calendarView;
    private EndlessRecyclerView rvHistory;
    private TextView tvMonth, tvNoData;
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);

    /**
     * Set by loadData and cleared by showData, showError and onResume; while it is true, further
     * loadData calls return without a request.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onAttach, because mPresenter is not set until inject runs.
        getComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    @Nullable
    public android.view.View onCreateView(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        final android.view.View view = inflater.inflate(R.layout.fragment_history_by_day, container, false);

        colorDisable = ContextCompat.getColor(activity, R.color.light_white);

        tvMonth = view.findViewById(R.id.tvMonth);
        tvNoData = view.findViewById(R.id.tvNoData);
        calendarView = view.findViewById(R.id.calendarView);
        // The listener is a function that returns Unit, so the Java lambda returns null to satisfy
        // it.
        calendarView.setMonthScrollListener(month -> {
            // Shows the localized word for month followed by the month's number.
            tvMonth.setText(getString(R.string.month) + " " + month.getMonth());
            return null;
        });

        calendarView.setDayBinder(new DayBinder<DayViewContainer>() {
            @NonNull
            @Override
            public DayViewContainer create(@NonNull android.view.View v) {
                return new DayViewContainer(v);
            }

            @Override
            public void bind(@NonNull DayViewContainer container, @NonNull CalendarDay day) {
                container.day = day;

                container.text.setText(String.valueOf(day.getDate().getDayOfMonth()));
                // The selected cell gets white text on the red circle, and every other cell has
                // its background cleared.
                if (day.equals(selectedDate)) {
                    container.text.setTextColor(Color.WHITE);
                    container.text.setBackgroundResource(R.drawable.drawable_circle_red);
                } else {
                    // Days up to today are selectable; future days are greyed out
                    if (currentDate.isAfter(day.getDate()) || currentDate.isEqual(day.getDate())) {
                        // Past days that belong to the neighbouring months stay clickable but use
                        // the dimmed color, so only this month's days are drawn white.
                        if (day.getOwner() == DayOwner.THIS_MONTH) {
                            container.text.setTextColor(Color.WHITE);
                        } else {
                            container.text.setTextColor(colorDisable);
                        }
                        container.text.setClickable(true);
                    } else {
                        container.text.setTextColor(colorDisable);
                        container.text.setClickable(false);
                    }
                    // Containers are reused for other days, so without this a cell that was once
                    // selected would keep the red circle.
                    container.text.setBackground(null);
                }
            }
        });

        final YearMonth currentMonth = YearMonth.now();
        // The range covers three months; for example, if the current month is 5, then months 3 to
        // 5 are shown.
        final YearMonth startMonth = currentMonth.minusMonths(2);
        calendarView.setup(startMonth, currentMonth, DayOfWeek.MONDAY);

        // Tints the calendar, month label and legend with the primary color from the presenter's
        // cached data model.
        BackgroundManager.changeColorCalendar(calendarView, tvMonth, mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateBackgroundView(view.findViewById(R.id.legendLayout), mPresenter.getCacheDataModel().getColorPrimary());

        rvHistory = view.findViewById(R.id.rvHistory);
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHistory.setProgressView(R.layout.item_progress);
        rvHistory.setAdapter(adapter);

        // The first request runs with selectedDate, which is today.
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a view that
        // is being torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag means a request still in flight no longer blocks the next loadData,
        // and the scroll brings the selected day back into view.
        isLoading = false;
        calendarView.scrollToDate(selectedDate.getDate());
    }

    @Override
    public void showData(HistoryRevenueSummaryByDay summary, ArrayList<HistoryByDayModel> models) {
        // setShowNoData(true) is applied in both branches below, so the adapter may show its empty
        // state once a response has arrived.
        adapter.setShowNoData(true);
        rvHistory.setRefreshing(false);
        isLoading = false;
        // A null or empty trip list shows the no-data label and clears the summary, even if the
        // presenter passed a non-null summary.
        if (models == null || models.size() == 0) {
            tvNoData.setVisibility(android.view.View.VISIBLE);
            adapter.clearSummary();
            adapter.setShowNoData(true);
            adapter.updateData(new ArrayList<>());
        } else {
            tvNoData.setVisibility(android.view.View.GONE);
            adapter.setShowNoData(true);
            adapter.setSummary(summary);
            adapter.updateData(models);
        }
    }

    @Override
    public void showError(@Nullable String message) {
        rvHistory.setRefreshing(false);
        // The message falls back to the generic network error when it is null or empty; the
        // presenter passes null for any thrown error.
        adapter.setShowNoData(false);
        isLoading = false;
        Toast.makeText(getActivity(), StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds a day cell's text view; bind assigns day before the cell can be tapped, and the click
     * handler reads it.
     */
    public class DayViewContainer extends ViewContainer {
        private CalendarDay day;
        private final TextView text;

        public DayViewContainer(@NonNull android.view.View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.calendarDayText);
            itemView.setOnClickListener(view -> {
                // Tapping the day that is already selected does nothing; otherwise the old cell is
                // redrawn first, then selectedDate changes and the new cell is redrawn.
                if (!day.equals(selectedDate)) {
                    calendarView.notifyDayChanged(selectedDate);
                    selectedDate = day;
                    calendarView.notifyDayChanged(day);

                    // Empties the list and hides the no-data state so stale rows don't show while
                    // the new day loads.
                    adapter.clear();
                    adapter.setShowNoData(false);
                    adapter.notifyDataSetChanged();

                    loadData();
                }
            });
        }
    }

    private void loadData() {
        if (isLoading) {
            return;
        }

        // The refresh spinner stays on until showData or showError turns it off.
        rvHistory.setRefreshing(true);
        isLoading = true;
        String dateStr = dateFormat.format(selectedDate.getDate());
        mPresenter.loadData(dateStr);
    }
}
