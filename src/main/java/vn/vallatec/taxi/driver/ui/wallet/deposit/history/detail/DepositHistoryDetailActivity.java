/*
 * Shows the details of one deposit transaction, identified by an integer id passed in the
 * launching intent. onCreate reads the id, injects dependencies, attaches to the presenter, wires
 * the list and support button, then asks the presenter for the record. The presenter answers
 * through showData or showError, and onDestroy detaches it.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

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
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DepositHistoryDetailActivity extends BaseActivity implements DepositHistoryDetailContract.View {

    /**
     * Stores the id under the key "id", the same key onCreate reads back.
     */
    public static Intent newIntent(Context context, int id){
        Intent intent = new Intent(context, DepositHistoryDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    private int id;
    private Button btSupport;
    private ProgressBar pbProgress;

    @Inject
    public LinearLayoutManager layoutManager;
    @Inject
    public DepositHistoryDetailAdapter adapter;
    @Inject
    public DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_deposit_layout);
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra yields -1, which the check below treats as invalid.
            id = intent.getIntExtra("id", -1);
        }

        // Leaving before injection means mPresenter stays null, which is why onDestroy checks it.
        if(id < 0){
            finish();
            return;
        }

        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        setTitleHeader("Chi tiết giao dịch");
        pbProgress = findViewById(R.id.pbProgress);
        RecyclerView rvDepositDetailList = findViewById(R.id.rvDepositDetail);
        rvDepositDetailList.setLayoutManager(layoutManager);
        rvDepositDetailList.setHasFixedSize(true);
        rvDepositDetailList.setAdapter(adapter);

        btSupport = findViewById(R.id.btSupport);
        btSupport.setOnClickListener(v -> startActivity(WalletSupportActivity.newIntentDeposit(getApplicationContext(), id)));
        // The button colour comes from the cache data model held by the presenter, so this must
        // run after injection.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSupport, mPresenter.getCacheDataModel().getColorButtonDefault());
        loadData();
    }

    private void loadData(){
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.loadData(id);
    }

    @Override
    public void onDestroy() {
        if(mPresenter != null){
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void showData(DepositHistoryDetail response) {
        pbProgress.setVisibility(View.GONE);
        // The support button becomes visible once a record has loaded.
        if(btSupport.getVisibility() != View.VISIBLE){
            btSupport.setVisibility(View.VISIBLE);
        }
        adapter.updateData(response);
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message, as sent for request failures, falls back to the generic network
        // error string.
        if(StringUtils.isEmpty(message)){
            message = getString(R.string.error_network);
        }

        // Retry reruns loadData, showing the progress bar again and re-requesting the same id; the
        // other choice closes the screen.
        showDialogMessageRetry(message, v -> loadData(), v -> finish());
    }
}
