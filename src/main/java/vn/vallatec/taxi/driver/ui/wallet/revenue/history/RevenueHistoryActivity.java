/*
 * Pages through revenue history entries and lets the user refresh the list or filter it by type,
 * pending state and month. loadData(1) runs on create. EndlessRecyclerView then asks shouldLoad
 * and calls loadNextPage while the user scrolls. The presenter answers asynchronously through
 * showData or showError. isLoading gates requests, and currentPage records which page the pending
 * answer belongs to. The three filter fields travel with every request. The filter dialog reports
 * back through onFilterRevenueApply, which stores the new values and restarts from page 1.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter.FilterRevenueHistoryDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class RevenueHistoryActivity extends BaseActivity implements EndlessRecyclerView.Pager,
        RecyclerItemClickListener,
        FilterRevenueHistoryDialog.OnFilterRevenueApplyClick,
        RevenueHistoryContract.View {

    private EndlessRecyclerView rvHistory;
    /**
     * True while a request is pending, and also left true after an empty page arrives. That stops
     * further paging until a page-1 load resets it.
     */
    private boolean isLoading = false;
    /**
     * The filter values below start at 0, 0 and "" and are replaced only by onFilterRevenueApply.
     */
    private int incomePending = 0;
    private int incomeType = 0;
    private String incomeMonth = "";
    /**
     * The page most recently requested. showData and showError read it to tell a first-page answer
     * from a later one.
     */
    private int currentPage;
    @Inject
    public LinearLayoutManager layoutManager;
    @Inject
    public RevenueHistoryAdapter adapter;
    @Inject
    public RevenueHistoryContract.Presenter<RevenueHistoryContract.View> presenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, RevenueHistoryActivity.class);
    }

    @Override
    public void loadNextPage() {
        // Asks for the page after the last one requested. loadData applies the isLoading gate.
        loadData(currentPage + 1);
        rvHistory.setRefreshing(true);
    }

    @Override
    public boolean shouldLoad() {
        // Paging is allowed only when no request is pending and the last page was not empty.
        return !isLoading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_history);
        // Injection must come before onAttach and loadData, because presenter, adapter and
        // layoutManager are null until the component fills them.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        setTitleHeader(getString(R.string.payment_history));

        rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setPager(this);
        rvHistory.setProgressView(R.layout.item_progress);
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(adapter);

        rvHistory.addOnItemTouchListener(new RecyclerTouchListener(RevenueHistoryActivity.this, rvHistory, this));

        loadData(1);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void loadData(int page) {
        // A page-1 load is never blocked. Sync, a filter change and a retry all clear the gate,
        // even after an empty page has left isLoading true.
        if (page == 1) {
            isLoading = false;
        }
        if (isLoading) {
            return;
        }
        rvHistory.setRefreshing(true);
        isLoading = true;
        // Set before the request so the callbacks compare against the page actually requested.
        currentPage = page;
        presenter.loadData(page, incomeType, incomePending, incomeMonth);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for positions outside the loaded entries, so such taps open
        // nothing.
        RevenueHistoryModel data = adapter.getItem(position);
        if (data != null) {
            startActivity(RevenueHistoryDetailActivity.newIntent(this, data.getWalletId()));
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuSync:
                loadData(1);
                break;
            case R.id.menuFilter:
                // The dialog opens with the current filter values, and its result comes back
                // through onFilterRevenueApply.
                FilterRevenueHistoryDialog.newInstance(incomeType, incomePending, incomeMonth).showDialogFragment(getSupportFragmentManager(), "");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFilterRevenueApply(int incomePending, int incomeType, String incomeMonth) {
        this.incomePending = incomePending;
        this.incomeType = incomeType;
        this.incomeMonth = incomeMonth;
        currentPage = 0;
        // loadData(1) sets currentPage to 1, so showData will clear the old rows before adding the
        // filtered ones.
        loadData(1);
    }

    @Override
    public void showData(ArrayList<RevenueHistoryModel> data) {
        rvHistory.setRefreshing(false);
        // Example: page 3 returns an empty list, so isLoading stays true and shouldLoad returns
        // false until a reload. Any non-empty page re-enables paging.
        isLoading = (data != null && data.isEmpty());
        // On page 1, the old rows and the month-header map are dropped and the list scrolls to the
        // top, so a refresh replaces the rows instead of appending to them.
        if (currentPage == 1) {
            adapter.clearHeader();
            rvHistory.scrollToPosition(0);
        }
        adapter.updateData(data);
    }

    @Override
    public void showError(@Nullable String message) {
        rvHistory.setRefreshing(false);
        isLoading = false;
        // Only a page-1 failure shows a dialog. Later pages fail silently, and because isLoading
        // was reset and currentPage steps back, scrolling retries the failed page.
        if (currentPage == 1) {
            // The presenter passes null when the request itself throws, so a generic network
            // message is shown instead.
            if (StringUtils.isEmpty(message)) {
                message = getString(R.string.error_network);
            }
            // Retry calls loadData(1) again, and the other button closes the screen.
            showDialogMessageRetry(message, view -> loadData(currentPage), view -> finish());
        } else {
            currentPage--;
        }
    }
}
