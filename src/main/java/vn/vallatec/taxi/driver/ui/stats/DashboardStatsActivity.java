/*
 * Shows the driver's dashboard statistics screen. The activity injects its presenter and adapter,
 * attaches itself as the presenter's view, sets up a vertical list, then requests data. The
 * presenter answers through showData or showError. showData hands the model to the adapter.
 * showError offers a retry dialog that reruns the same load or closes the screen. The presenter is
 * detached in onDestroy, before the base class teardown.
 */
package vn.vallatec.taxi.driver.ui.stats;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DashboardStatsActivity extends BaseActivity implements StatsDashboardContract.View {

    @Inject
    public StatsDashboardContract.Presenter<StatsDashboardContract.View> mPresenter;
    @Inject
    public DashboardStatsAdapter adapter;
    private ProgressBar pbProgress;

    public DashboardStatsActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // component
        getActivityComponent().inject(this);

        // Injection runs first so mPresenter and adapter are set here. Attaching before loadData
        // lets the presenter's callbacks reach this view.
        mPresenter.onAttach(this);
        setContentView(R.layout.activity_dashboard_stats_detail);
        setTitleHeader("Hoạt động của tôi");

        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(adapter);
        pbProgress = findViewById(R.id.pbProgress);

        loadData();
    }

    /**
     * Used for both the first load and a retry. It shows the spinner and empties the adapter, so
     * the item count is zero before the presenter's request runs.
     */
    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        adapter.clearData();
        mPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }


    @Override
    public void showData(StatsDashboardModel data) {
        pbProgress.setVisibility(View.GONE);
        adapter.addDataEffect(data);
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);
        if (StringUtils.isEmpty(message)) {
            // A null or empty message falls back to the generic network error text. The presenter
            // passes null when the request itself fails.
            message = getString(R.string.error_network);
        }
        showDialogMessageRetry(message,
                v -> loadData(),
                v -> finish());
    }

}
