/*
 * Shows the driver's wallet balance from a WalletModel passed in the launching Intent, and opens
 * the recharge list or the deposit history on tap. An injected presenter fetches the wallet again
 * on every resume and on the sync menu item. It calls back showData, which replaces the held model
 * and redraws the amount. onCreate must inject before attaching the presenter, and onDestroy
 * detaches it.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HomeDepositActivity extends BaseActivity implements View.OnClickListener, HomeDepositContract.View {
    private WalletModel data;
    private TextView tvAmount;
    @Inject
    public HomeDepositContract.Presenter<HomeDepositContract.View> mPresenter;

    /**
     * Puts the model under the key "data", which onCreate reads back with getSerializableExtra, so
     * both sides must keep the same key.
     */
    public static Intent newIntent(Context context, WalletModel item) {
        Intent intent = new Intent(context, HomeDepositActivity.class);
        intent.putExtra("data", item);
        return intent;
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Only the two text views registered in onCreate are handled; any other id returns without
        // starting an activity. The recharge screen gets the current data, which showData may have
        // replaced since onCreate.
        switch (v.getId()) {
            case R.id.tv_recharge_wallet:
                i = RechargeListActivity.newIntent(this, data);
                break;
            case R.id.tv_history_payment:
                i = DepositHistoryActivity.newIntent(this);

                break;
            default:
                return;
        }
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diposit_home_layout);
        setTitleHeader(getString(R.string.deposit_wallet));
        // Injection has to come before onAttach, since mPresenter stays null until the activity
        // component fills it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        data = (WalletModel) getIntent().getSerializableExtra("data");
        // Without a model there is no balance to show, so the screen closes at once.
        if (data == null) {
            finish();
            return;
        }
        TextView tvRechargeWallet = findViewById(R.id.tv_recharge_wallet);
        tvAmount = findViewById(R.id.tv_amount);
        tvAmount.setText(VindotcomUtils.getFormatCurrency(data.getWallet()));

        TextView tvHistoryPayment = findViewById(R.id.tv_history_payment);
        tvRechargeWallet.setOnClickListener(this);
        tvHistoryPayment.setOnClickListener(this);
        BackgroundManager.updateTintColorImage((ImageView) findViewById(R.id.ivWalletDeposit), mPresenter.getCacheDataModel().getColorPrimary());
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
            mPresenter.loadData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on each return to this screen, so the balance is fetched again
        // when the driver comes back from another screen.
        mPresenter.loadData();
    }

    @Override
    public void showData(WalletModel data) {
        this.data = data;
        tvAmount.setText(VindotcomUtils.getFormatCurrency(data.getWallet()));
    }

    @Override
    public void showError(@Nullable String message) {

    }
}
