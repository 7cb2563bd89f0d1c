/*
 * Screen where the user enters an amount and picks a billing method to top up a wallet. onCreate
 * reads the wallet passed through newIntent, wires the method list, the quick-amount buttons and
 * the continue button, then asks the presenter to load settings, the revenue wallet and the method
 * list. showData applies the min, max and step limits to the amount input and fills the adapter.
 * Pressing continue, or the input's own action, runs next, which validates and then either opens a
 * method-specific screen or, for id 4, asks the presenter for a payment URL and waits for
 * showDataVnPayTopUp.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class RechargeListActivity extends BaseActivity implements View.OnClickListener, RechargeDepositContract.View{

    @Inject
    public PaymentRechargeAdapter adapter;
    @Inject
    public RechargeDepositContract.Presenter<RechargeDepositContract.View> mPresenter;
    /**
     * Wallet passed in by newIntent under the key "data"; its wallet value is copied onto the
     * revenue wallet in showData.
     */
    private WalletModel data;
    private InputMoneyLayout inputMoney;
    /**
     * Set by showData and null until the load succeeds; while null, the income-limit check in
     * checkValid is skipped.
     */
    private WalletModel revenue;

    /**
     * Checks run in order and stop at the first failure: a method must be selected (shown as a
     * dialog), the amount must be above zero, it must pass the input's own checkMoney rule, and
     * for method id 10 it must not exceed the revenue wallet's income. With income 150000, an
     * amount of 200000 fails the last check for id 10 but passes for id 11.
     */
    private boolean checkValid(){
        if (adapter.getBillingSelected() == null){
            showDialogMessage("Vui l\u00f2ng ch\u1ecdn ph\u01b0\u01a1ng th\u1ee9c k\u00ed qu\u1ef9");
            return false;
        }
        if (inputMoney.getRawValue() <= 0){
            Toast.makeText(this, "Vui lo\u0300ng nh\u00e2\u0323p s\u00f4\u0301 ti\u00ea\u0300n", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (inputMoney.checkMoney() == false){
            Toast.makeText(this, "S\u00f4\u0301 ti\u00ea\u0300n kh\u00f4ng h\u01a1\u0323p l\u00ea\u0323.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (revenue != null && inputMoney.getRawValue() > revenue.getIncome() && adapter.getBillingSelected() != null && adapter.getBillingSelected().getId() == 10){
            Toast.makeText(this, "S\u1ed1 ti\u1ec1n n\u1ea1p l\u1edbn h\u01a1n s\u1ed1 d\u01b0 v\u00ed doanh thu.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    private void loadData() {
        mPresenter.loadData();
    }

    /**
     * The wallet travels as an extra and is read back with getSerializableExtra; onCreate stops
     * early if it is missing.
     */
    public static Intent newIntent(Context context, WalletModel item) {
        Intent intent = new Intent(context, RechargeListActivity.class);
        intent.putExtra("data", item);
        return intent;
    }

    /**
     * Routes by the selected method id. Ids 10, 11 and 5 each open their own screen with the raw
     * amount, and 10 also passes the revenue wallet and the selected method. Id 4 goes through the
     * presenter and returns without starting an activity, and any other id only shows a toast.
     */
    private void next(){
        if (checkValid() == false) return;

        Intent intent = null;
        // getBillingSelected is non-null here because checkValid rejects a missing selection.
        if (adapter.getBillingSelected().getId() == 10){
            intent = RechargeDepositByIncomeActivity.newIntent(this, revenue, adapter.getBillingSelected(), inputMoney.getRawValue());
        } else if (adapter.getBillingSelected().getId() == 11) {
            intent = RechargeDepositByMomoActivity.newIntent(this, inputMoney.getRawValue());
        } else if (adapter.getBillingSelected().getId() == 5) {
            intent = RechargeDepositByZaloPayActivity.newIntent(this, inputMoney.getRawValue());
        } else if (adapter.getBillingSelected().getId() == 4) {
            //Vn pay
            topupVNPayCreate();
            return;
        } else {
            Toast.makeText(this, "Ch\u01b0a h\u00f4\u0303 tr\u01a1\u0323", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }

    /**
     * The progress dialog is hidden in showDataVnPayTopUp, which the presenter calls on both
     * success and failure; the retry buttons there call this method again.
     */
    private void topupVNPayCreate() {
        showProgressDialog();
        mPresenter.createTopUpVnPay(inputMoney.getRawValue());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_continue:
                next();
                break;
            case R.id.clRoot:
                // Tapping the root layout hides the soft keyboard for the focused view.
                KeyboardUtils.hideKeyboard(getCurrentFocus(), RechargeListActivity.this);
                break;
            case R.id.tv_amount_100:
                // The quick buttons set the fixed amounts 100000, 200000 and 300000, and each then
                // moves the cursor to position 7.
                inputMoney.getCurrencyEditText().setValue(100000L);
                inputMoney.getCurrencyEditText().setSelection(7);
                break;
            case R.id.tv_amount_200:
                inputMoney.getCurrencyEditText().setValue(200000L);
                inputMoney.getCurrencyEditText().setSelection(7);
                break;
            case R.id.tv_amount_300:
                inputMoney.getCurrencyEditText().setValue(300000L);
                inputMoney.getCurrencyEditText().setSelection(7);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the wallet extra the screen returns before setting content or injecting, so no
        // views or presenter are set up.
        this.data = (WalletModel) getIntent().getSerializableExtra("data");
        if (this.data == null) return;

        setTitleHeader("N\u1ea1p ti\u1ec1n v\u00e0o v\u00ed");
        setContentView(R.layout.activity_recharge_list_deposit);
        // Injection must happen before onAttach and before the adapter is used, since both fields
        // are filled by the injector.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        RecyclerView rc = findViewById(R.id.rc_method_pay);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setHasFixedSize(true);
        rc.setAdapter(adapter);
        rc.addItemDecoration(new DividerItemDecoration(this, 1));
        // A tap on any row moves the selection; long presses do nothing.
        rc.addOnItemTouchListener(new RecyclerTouchListener(this, rc, new RecyclerItemClickListener(){
            @Override
            public void onRecyclerItemClick(View view, int position) {
                adapter.updateSelectIndex(position);
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
        findViewById(R.id.tv_amount_100).setOnClickListener(this);
        findViewById(R.id.tv_amount_200).setOnClickListener(this);
        findViewById(R.id.tv_amount_300).setOnClickListener(this);
        findViewById(R.id.clRoot).setOnClickListener(this);
        View continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this);
        // Reads the button colour from the presenter's cached data model, so injection above must
        // already have run.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(continueButton, mPresenter.getCacheDataModel().getColorButtonDefault());
        inputMoney = findViewById(R.id.inputMoney);
        inputMoney.setShowSuggest(false);
        // The input's own action runs the same validation path as the continue button.
        inputMoney.setListener(view -> next());
        // Loading starts only after every view is bound, because showData and showError use
        // inputMoney and the adapter.
        loadData();
    }

    @Override
    public void onDestroy() {
        // The null check covers the early return in onCreate, where injection never happened.
        if (mPresenter != null) mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(WalletSettingModel.WalletSettingItem settingModel, WalletModel revenueWallet, ArrayList<BillingModel> billingDeposit) {
        // Min, max and step are cast to long, dropping any fraction; a step of 10000.0 becomes
        // 10000.
        inputMoney.setDataIncomeValidate((long) settingModel.getMoneyMin(), (long) settingModel.getMoneyMax(), (long) settingModel.getMoneyStep(), true);
        this.revenue = revenueWallet;
        // Copies the passed-in wallet's value onto the revenue wallet before that wallet may be
        // handed to the income screen.
        revenue.setWallet(data.getWallet());
        // updateData appends, so the new methods are added after any rows already shown.
        adapter.updateData(billingDeposit);
    }

    @Override
    public void showDataVnPayTopUp(DataParser<ArrayList<TopUpDepositModel>> parser) {
        hideProgressDialog();
        // Null means the request itself failed; the retry button repeats the top-up request and
        // the other button closes the screen.
        if (parser == null){
            showDialogMessageRetry(getString(R.string.error_network),
                    v -> topupVNPayCreate(),
                    v -> finish());
            return;
        }

        // The first item's URL is used only when the response is neither an error nor empty.
        if (parser.isNotError() && parser.isDataNotEmpty()){
            startActivity(RechargeDepositByVNPayActivity.newIntent(this,
                    parser.getData().get(0).getUrl(),
                    "Na\u0323p ti\u00ea\u0300n b\u0103\u0300ng VNPay"));
        } else {
            // Falls back to the generic network message when the server message is empty.
            showDialogMessageRetry(StringUtils.isEmpty(parser.getMessage()) ? getString(R.string.error_network) : parser.getMessage(),
                    v -> topupVNPayCreate(),
                    v -> finish());
        }
    }

    @Override
    public void showError(@Nullable String message) {
        // Retry reloads all three requests through loadData; the other choice closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message,
                v -> loadData(),
                v -> finish());
    }
}
