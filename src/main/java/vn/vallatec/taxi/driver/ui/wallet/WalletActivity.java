/*
 * Shows a wallet screen with two rows, the deposit balance and the income, filled from data the
 * injected presenter loads. Each onResume and each tap on the sync menu item calls loadData, which
 * shows the progress bar and asks the presenter for data. The presenter answers through showData
 * or showError. The last WalletModel received is kept in data, which decides whether the rows are
 * shown and whether a tap on them does anything. onCreate must inject and attach the presenter
 * before it styles the icons, because the tint color comes from the presenter's cache model.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WalletActivity extends BaseActivity implements View.OnClickListener, WalletContract.View {
    /**
     * Last wallet received; null until the first showData, and only showData assigns it, so a
     * failed reload leaves the earlier figures in place.
     */
    private WalletModel data;

    /**
     * Null until getActivityComponent().inject(this) runs in onCreate.
     */
    @Inject
    public WalletContract.Presenter<WalletContract.View> walletPresenter;

    private View rlWalletDeposit;
    private View rlWalletRevenue;
    private TextView tvWalletDeposit;
    private TextView tvWalletRevenue;
    private ProgressBar pbProgress;

    /**
     * The spinner is shown before the request starts; the result arrives later through showData or
     * showError.
     */
    private void loadData() {
        swipeView(true);
        walletPresenter.loadData();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    /**
     * With true, shows the spinner and hides the rows only when nothing has loaded yet, so a
     * reload over loaded data keeps the old values visible. With false, hides the spinner and, if
     * data exists, shows both rows with the wallet and income amounts formatted as currency.
     */
    private void swipeView(boolean visible) {
        if (visible) {
            pbProgress.setVisibility(View.VISIBLE);
            if (data == null) {
                rlWalletDeposit.setVisibility(View.GONE);
                rlWalletRevenue.setVisibility(View.GONE);
            }
        } else {
            pbProgress.setVisibility(View.GONE);
            if (data != null) {
                rlWalletDeposit.setVisibility(View.VISIBLE);
                rlWalletRevenue.setVisibility(View.VISIBLE);
                tvWalletDeposit.setText(VindotcomUtils.getFormatCurrency(data.getWallet()));
                tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(data.getIncome()));
            }
        }
    }

    //Presenter
    @Override
    public void showError(@Nullable String message) {
        // A null or empty message falls back to the generic server error text; the first callback
        // reloads, the second closes the screen.
        message = StringUtils.isEmpty(message) ? getString(R.string.error_server) : message;
        showDialogMessageRetry(message, view -> loadData(), view -> finish());
    }

    @Override
    public void showData(WalletModel data) {
        this.data = data;
        swipeView(false);
    }

    //Activity
    @Override
    public void onClick(View view) {
        // Taps are ignored until a wallet has loaded, since both target screens are built from
        // data.
        if (data == null) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.rlWalletDeposit:
                // The deposit screen receives the whole model, the revenue screen only the income
                // value.
                intent = HomeDepositActivity.newIntent(this, data);
                break;
            case R.id.rlWalletRevenue:
                intent = RevenueWalletActivity.newIntent(this, data.getIncome());
                break;
            // Any other view id starts nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setTitleHeader(getString(R.string.wallet_title));

        // Injection must come before onAttach and the getCacheDataModel calls below, which would
        // otherwise read a null walletPresenter.
        getActivityComponent().inject(this);
        walletPresenter.onAttach(this);
        rlWalletDeposit = findViewById(R.id.rlWalletDeposit);
        rlWalletDeposit.setOnClickListener(this);
        rlWalletRevenue = findViewById(R.id.rlWalletRevenue);
        rlWalletRevenue.setOnClickListener(this);
        tvWalletDeposit = findViewById(R.id.tvWalletDeposit);
        tvWalletRevenue = findViewById(R.id.tvWalletRevenue);
        pbProgress = findViewById(R.id.pbProgress);

        // Both row icons are tinted with the same cached primary color.
        BackgroundManager.updateTintColorImage(findViewById(R.id.ivWalletDeposit), walletPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateTintColorImage(findViewById(R.id.ivWalletRevenue), walletPresenter.getCacheDataModel().getColorPrimary());
    }

    /* create menu */
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        walletPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sync reloads, and the item is still passed to super, whose result is returned.
        if (item.getItemId() == R.id.menuSync) loadData();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onCreate, so
        // onCreate itself does not load.
        loadData();
    }
}
