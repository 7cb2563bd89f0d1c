/*
 * Shows the driver's deposit history as a paged list in an EndlessRecyclerView. Page 1 loads on
 * create and on the sync menu item, and later pages load when the list checks shouldLoad and calls
 * loadNextPage. The presenter answers each request with showData, which appends rows or, for page
 * 1, replaces them, or with showError. isLoading and currentPage, shared by these methods, keep
 * one request out at a time and stop paging once an empty page arrives.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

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
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class DepositHistoryActivity extends BaseActivity implements EndlessRecyclerView.Pager, RecyclerItemClickListener, DepositHistoryContract.View {
    @Inject
    public DepositHistoryContract.Presenter<DepositHistoryContract.View> mPresenter;
    @Inject
    public DepositHistoryAdapter adapter;
    @Inject
    public LinearLayoutManager layoutManager;

    /**
     * The last page requested, starting at 1, or the page before it once a later page fails.
     * showData and showError use it to tell the first page
     * from later ones.
     */
    private int currentPage;
    /**
     * True while a page request is out. It stays true after an empty page, so the list stops
     * asking for more until page 1 is reloaded.
     */
    private boolean isLoading = false;

    private EndlessRecyclerView rvDepositHistory;

    private void loadData(int page) {
        // A page 1 request clears the flag first, so a refresh goes through even while a later
        // page is loading; a sync tap during page 3 sets currentPage back to 1.
        if (page == 1) {
            isLoading = false;
        }
        if (isLoading) return;
        rvDepositHistory.setRefreshing(true);
        isLoading = true;
        currentPage = page;
        mPresenter.loadData(page);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, DepositHistoryActivity.class);
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
        rvDepositHistory.setRefreshing(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        setTitleHeader(getString(R.string.payment_history));
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        rvDepositHistory = findViewById(R.id.rvDepositHistory);
        rvDepositHistory.setLayoutManager(layoutManager);
        rvDepositHistory.setPager(this);
        rvDepositHistory.setProgressView(R.layout.item_progress);
        rvDepositHistory.setHasFixedSize(true);
        rvDepositHistory.setAdapter(adapter);
        rvDepositHistory.addOnItemTouchListener(new RecyclerTouchListener(this, rvDepositHistory, this));
        loadData(1);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuSync) {
            loadData(1);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRecyclerItemClick(View view, int position) {
        DepositHistoryDetail data = adapter.getItem(position);
        // getItem returns null for positions outside the adapter's list, so such clicks do
        // nothing.
        if (data != null) startActivity(DepositHistoryDetailActivity.newIntent(this, data.getWalletId()));
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }


    @Override
    public boolean shouldLoad() {
        return !isLoading;
    }

    @Override
    public void showData(ArrayList<DepositHistoryDetail> data) {
        rvDepositHistory.setRefreshing(false);
        // A null list clears the flag and a non-empty list clears it for the next page. An empty
        // list keeps it set, which ends paging.
        isLoading = data != null && data.isEmpty();
        // Page 1 drops old rows and month header positions before appending, so a refresh replaces
        // the list rather than extending it.
        if (currentPage == 1){
            adapter.clearHeader();
            rvDepositHistory.scrollToPosition(0);
        }
        adapter.updateData(data);
    }

    @Override
    public void showError(@Nullable String message) {
        rvDepositHistory.setRefreshing(false);
        isLoading = false;
        // Only a failing first page shows a retry dialog, whose retry reloads page 1 and whose
        // other button closes the screen. A later page failing steps back quietly: if page 3
        // fails, currentPage becomes 2 and the next scroll asks for page 3 again.
        if (currentPage == 1)
            showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, v -> loadData(currentPage), v -> finish());
        else
            currentPage--;
    }
}
