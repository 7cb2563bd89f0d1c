/*
 * Shows one day's trip history. The launching screen passes a day summary in the intent. The
 * activity injects its presenter and adapter, gives the summary to the adapter for the header row,
 * and asks the presenter for that day's trips. The answer arrives later through showData or
 * showError. Both hide the progress bar, then either fill the list or show a toast. Injection in
 * onCreate must run before presenter or adapter is used, since both fields are null until then.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class HistoryByDayActivity extends BaseActivity implements HistoryByDayContract.View {
    @Inject
    public HistoryByDayContract.Presenter<HistoryByDayContract.View> presenter;
    @Inject
    public HistoryByDayAdapter adapter;
    private TextView tvNoData;
    private ProgressBar pbLoading;
    private HistoryRevenueSummaryByDay data;


    private void loadData() {
        pbLoading.setVisibility(android.view.View.VISIBLE);
        presenter.loadData(data.getRevenueDate());
    }

    /**
     * Stores the summary under the "data" key. onCreate reads it back with getSerializable, so
     * both sides must use the same key.
     */
    public static Intent newIntent(Context context, HistoryRevenueSummaryByDay data) {
        Intent intent = new Intent(context, HistoryByDayActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_day_of_week);
        data = (HistoryRevenueSummaryByDay) getIntent().getExtras().getSerializable("data");
        // Without a summary the screen closes before injection runs, which is why onDestroy checks
        // presenter for null.
        if (data == null) {
            onBackPressed();
            return;
        }
        setTitleHeader(data.getRevenueDate());
		// Must come before onAttach and setSummary, because only this call sets the presenter and
		// adapter fields.
		getActivityComponent().inject(this);
		presenter.onAttach(this);
		adapter.setSummary(data);
        tvNoData = findViewById(R.id.tvNoData);
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        pbLoading = findViewById(R.id.pbLoading);
        rvHistory.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(linearLayoutManager);
        rvHistory.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<HistoryByDayModel> data) {
        // With this flag on, getItemCount returns 1 instead of 0 for an empty day, so the header
        // row stays visible.
        adapter.setShowNoData(true);
        pbLoading.setVisibility(android.view.View.GONE);
        if(data == null || data.size() <= 0) {
            adapter.clear();
            tvNoData.setVisibility(android.view.View.VISIBLE);
        } else {
            adapter.updateData(data);
            tvNoData.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showError(@Nullable String error) {
        pbLoading.setVisibility(android.view.View.GONE);
        // A null or empty message falls back to the generic network error text. The presenter
        // sends null when the request itself fails.
        Toast.makeText(this, StringUtils.isEmpty(error) ? getString(R.string.error_network) : error, Toast.LENGTH_SHORT).show();
    }
}
