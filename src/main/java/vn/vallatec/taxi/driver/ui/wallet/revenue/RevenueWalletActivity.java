/*
 * Shows a driver's revenue wallet. The screen opens with a revenue amount taken from the launching
 * intent, then on each resume asks the presenter for the wallet figures, which come back through
 * showData or showError. Tapping withdraw shows a progress dialog and asks the presenter for
 * banks. showDataBanks hides the dialog and then either opens the withdraw screen with the stored
 * wallet model and the bank list, or shows a toast. The presenter is injected and attached in
 * onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RevenueWalletActivity extends BaseActivity implements View.OnClickListener, RevenueWalletContract.View {

    @Inject
    public RevenueWalletContract.Presenter<RevenueWalletContract.View> mPresenter;

    /**
     * The amount goes under the "revenue_money" key that onCreate reads. Passing exactly -1 makes
     * the screen close at once, because -1 is also the missing-extra default.
     */
    public static Intent newIntent(Context context, double revenueMoney) {
        Intent intent = new Intent(context, RevenueWalletActivity.class);
        intent.putExtra("revenue_money", revenueMoney);
        return intent;
    }

    private TextView tvWalletRevenue, tvMoneyWithdraw, tvMoneyPending;
    /**
     * Wallet model last received in showData; it is later handed to the withdraw screen.
     */
    private WalletModel data;

    private void loadBanks() {
        showProgressDialog();
        mPresenter.loadBanks();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvWithdrawMoney) {
            loadBanks();
        } else if (view.getId() == R.id.tvHistory) {
            startActivity(RevenueHistoryActivity.newIntent(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_wallet);

        // -1 works both as the default and as the "no amount" signal, so a launch without this
        // extra ends here before injection.
        double revenueMoney = getIntent().getDoubleExtra("revenue_money", -1);

        if (revenueMoney == -1) {
            // Finishing here skips injection, so mPresenter stays null and onDestroy must check it
            // before detaching.
            finish();
            return;
        }

        // Injection has to run before onAttach, or mPresenter would still be null.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setTitleHeader(getString(R.string.revenue_wallet));

        findViewById(R.id.tvHistory).setOnClickListener(this);
        findViewById(R.id.tvWithdrawMoney).setOnClickListener(this);


        tvWalletRevenue = findViewById(R.id.tvWalletRevenue);
        // The intent's amount is shown only until the first successful load replaces it in
        // showData.
        tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(revenueMoney));


        tvMoneyWithdraw = findViewById(R.id.tvMoneyWithdraw);
        tvMoneyPending = findViewById(R.id.tvMoneyPending);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSync) {
            loadData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, including on return from the history
        // or withdraw screens.
        loadData();
    }

    @Override
    public void showData(WalletModel data) {
        this.data = data;
        tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(data.getIncome()));
        tvMoneyWithdraw.setText(VindotcomUtils.getFormatCurrency(this.data.getIncomeWithdraw()));
        tvMoneyPending.setText(VindotcomUtils.getFormatCurrency(this.data.getIncomePending()));
    }

    @Override
    public void showDataBanks(DataParser<ArrayList<BankModel>> data) {
        hideProgressDialog();
        String error = getString(R.string.error_server);
        // A successful response with banks opens the withdraw screen. A successful but empty list
        // shows the fixed message below. A null value (the presenter sends null on a request
        // failure) or an error response shows the server's message if it has one, otherwise the
        // generic server error.
        if (data != null && data.isNotError()) {
            if (data.isDataNotEmpty()) {
                startActivity(WithdrawRevenueActivity.newIntent(this, this.data, data.getData()));
                return;
            }
            error = "Ch\u01b0a co\u0301 ng\u00e2n ha\u0300ng li\u00ean k\u00ea\u0301t";
        } else {
            if(data != null && !StringUtils.isEmpty(data.getMessage())) {
                error = data.getMessage();
            }
        }

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(@Nullable String error) {
        if (StringUtils.isEmpty(error)) {
            error = getString(R.string.error_network);
        }
        // Retry reloads the wallet figures, and the other action closes the screen.
        showDialogMessageRetry(error, view -> loadData(), view -> finish());
    }

    private void loadData() {
        mPresenter.loadData();
    }
}
