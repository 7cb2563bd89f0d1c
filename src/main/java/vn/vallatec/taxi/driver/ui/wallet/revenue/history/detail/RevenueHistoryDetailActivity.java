/*
 * Shows the details of one wallet revenue transaction, found by an int id carried in the launching
 * intent. onCreate injects dependencies, attaches the presenter, checks the id, sets up the list
 * and the support button, and then asks the presenter to load. The presenter answers through
 * showData or showError. showData passes the model to the adapter and keeps the two ids that the
 * support button forwards.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class RevenueHistoryDetailActivity extends BaseActivity implements RevenueHistoryDetailContract.View {
    private Button btSupport;
    private ProgressBar pbProgress;
    @Inject
    public LinearLayoutManager layoutManager;
    @Inject
    public RevenueHistoryDetailAdapter adapter;
    @Inject
    public RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> presenter;
    /**
     * Transaction id read from the intent; the retry action in showError reuses it.
     */
    private int id;

    /**
     * Both are null until showData runs; these values are what the support screen receives.
     */
    private String incomeId, withdrawId;

    /**
     * onCreate reads the value back under the same "id" key.
     */
    public static Intent newIntent(Context context, int id){
        Intent intent = new Intent(context, RevenueHistoryDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_wallet_history_detail);
        // Injection must run before onAttach and before any use of layoutManager, adapter or
        // presenter, which are all null until it runs.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        Intent intent = getIntent();
        if(intent != null){
            id =  intent.getIntExtra("id", -1);
        }
        // A missing extra gives -1, so the screen closes before any view is set up or any data is
        // requested.
        if(id < 0){
            finish();
            return;
        }

        setTitleHeader(getString(R.string.transaction_details));
        btSupport = findViewById(R.id.btSupport);
        btSupport.setOnClickListener(v -> startActivity(WalletSupportActivity.newIntentRevenue(getApplicationContext(), incomeId, withdrawId)));
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSupport, presenter.getCacheDataModel().getColorButtonDefault());
        pbProgress = findViewById(R.id.pbProgress);
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(adapter);
        presenter.loadData(id);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(RevenueHistoryDetailModel model) {
        pbProgress.setVisibility(View.GONE);
        if(btSupport.getVisibility() != View.VISIBLE){
            btSupport.setVisibility(View.VISIBLE);
        }
        this.incomeId = String.valueOf(model.getWalletId());
        // A positive withdraw id becomes its decimal text, so 57 gives "57"; zero or less gives an
        // empty string.
        this.withdrawId = model.getWithdrawId()>0?String.valueOf(model.getWithdrawId()):"";
        adapter.updateData(model, this);
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);
        if(StringUtils.isEmpty(message)){
            message = getString(R.string.error_network);
        }
        // An empty message, including the null sent for a failed request, becomes the network
        // error text. Retry reloads the same id, and the other action closes the screen.
        showDialogMessageRetry(message, v-> presenter.loadData(id), v->finish());
    }
}
