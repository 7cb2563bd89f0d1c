/*
 * Shows a confirmation screen that pays a billing amount into the deposit from the driver's income
 * balance, and sends the request once a password is entered. newIntent packs a wallet snapshot, a
 * billing record and an amount as extras, and onCreate reads them back, shows the amount and both
 * balances, and makes the pay button open a password dialog. The dialog reports back through
 * onDataReceiverDialog: type 7 carries the password and calls presenter.topUpFromIncome, and type
 * 5 returns to WalletActivity. The presenter's answer arrives in showDataTopUpDone, which shows
 * either a success dialog or a toast.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.successdialog.WalletSuccessfullyDialog;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RechargeDepositByIncomeActivity extends BaseActivity
        implements OnDialogClickListener,
        RechargeDepositTopUpContract.View {

    /**
     * Read from the "amount" extra, or 0 if the extra is missing. The same value is shown on
     * screen and sent to topUpFromIncome.
     */
    private double amount;
    /**
     * Supplies the id for topUpFromIncome. onCreate finishes the screen when this is null, before
     * the pay button gets a listener, so the dialog callback never sees a null billing.
     */
    private BillingModel billing;


    /**
     * The keys "data", "billing" and "amount" must match the getters in onCreate. The two models
     * travel as Serializable extras.
     */
    public static Intent newIntent(Context context,
                                   WalletModel data,
                                   BillingModel billing,
                                   double amount) {
        Intent intent = new Intent(context, RechargeDepositByIncomeActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("billing", billing);
        intent.putExtra("amount", amount);
        return intent;
    }

    @Inject
    public RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>
            presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_deposit_layout);
        setTitleHeader("X\u00e1c nh\u1eadn");

        // Injection has to come before onAttach and before getCacheDataModel is used for the
        // button colour, because presenter is null until inject runs.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        WalletModel data = (WalletModel) getIntent().getSerializableExtra("data");
        billing = (BillingModel) getIntent().getSerializableExtra("billing");
        amount = getIntent().getDoubleExtra("amount", 0);


        // The screen returns early here, but the presenter is already attached. onDestroy still
        // detaches it.
        if (data == null || billing == null) {
            finish();
            return;
        }

        amountText = findViewById(R.id.txt_amount);
        depositAmountText = findViewById(R.id.txt_amount_deposit);
        walletAmountText = findViewById(R.id.txt_amount_wallet);
        View btn = findViewById(R.id.btn_pay_now);
        // The button does not send anything. The top-up request is only made when the dialog calls
        // back with type 7.
        btn.setOnClickListener(v -> {
            ConfirmPassWalletDialog.newInstance()
                    .showDialogFragment(getSupportFragmentManager(), "");
        });

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btn,
                presenter.getCacheDataModel().getColorButtonDefault());
        amountText.setText(VindotcomUtils.getFormatCurrency(amount));
        // walletAmountText shows the income figure, while depositAmountText shows the wallet
        // figure.
        walletAmountText.setText("S\u1ed1 d\u01b0 VND " + VindotcomUtils.getFormatCurrency(data.getIncome()));
        depositAmountText.setText("S\u1ed1 d\u01b0 VND "
                + VindotcomUtils.getFormatCurrency(data.getWallet()));
    }

    public TextView amountText;
    public TextView depositAmountText;
    public TextView walletAmountText;


    @Override
    public void onDataReceiverDialog(int type, Object... obj) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing WalletActivity in the task and closes the
        // screens above it, this one included.
        if (type == 5) {
            Intent intent = WalletActivity.newIntent(this);
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            if (type == 7) {
                // The password is expected as the first extra argument.
                String pass = (String) obj[0];
                presenter.topUpFromIncome(billing.getId(),amount, pass);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Releases the view attached in onCreate. This also runs when onCreate finished early.
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * Does nothing here, because this screen reacts only to showDataTopUpDone.
     */
    @Override
    public void showDataCheckTopUp(@Nullable CheckTopUp checkTopUp) {

    }

    @Override
    public void showDataTopUp(TopUpDepositModel topUpDepositModel) {

    }

    @Override
    public void showDataTopUpDone(@Nullable DataParser<?> dataParser) {
        String message;
        // Success needs both no error and non-empty data. The data is cast to CallWithdrawModel,
        // and its date, wallet and money go to the success dialog with the constant 2.
        if (dataParser != null) {
            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                WalletSuccessfullyDialog.newInstance(((CallWithdrawModel)dataParser.getData()).getDate(),
                        ((CallWithdrawModel)dataParser.getData()).getWallet(),
                        ((CallWithdrawModel)dataParser.getData()).getMoney(), 2)
                        .showDialogFragment(getSupportFragmentManager(), "");

                return;
            }

            // On failure the server message is used if it is non-empty, and the network error
            // string otherwise. A null parser also gets the network error.
            if (!StringUtils.isEmpty(dataParser.getMessage())) {
                message = dataParser.getMessage();
            } else {
                message = getString(R.string.error_network);
            }
        } else {
            message = getString(R.string.error_network);
        }

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing. Failures are reported through showDataTopUpDone instead.
     */
    @Override
    public void showErrorTopUp(@Nullable String message) {

    }
}
