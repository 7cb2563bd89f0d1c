/*
 * onCreate attaches the presenter, wires the SDK's callback manager, shows the amount and asks the
 * presenter for an order. The order comes back in showDataTopUp or, on failure, in showErrorTopUp
 * with a retry. The confirm button passes the order's app id and token to PaymentHelper, and a
 * success reported to zaloPayListener starts status checks at count 1. Each unpaid answer in
 * showDataCheckTopUp raises checkCount and posts the same runnable on the main-thread handler, so
 * checks repeat until status 1 comes back. onDestroy removes the pending runnable and nulls the
 * handler so no further check is scheduled.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.weldalia.entities.ZPPaymentModel;
import vn.weldalia.features.PaymentHelper;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZaloPayListener;
import vn.weldalia.sdk.ZaloPayErrorCode;

/**
 * Deposit top-up through the ZaloPay app. The order is created on open; the button hands its
 * transaction token to ZaloPay, and once ZaloPay reports the payment the order status is polled
 * until the server confirms it.
 */
public class RechargeDepositByZaloPayActivity extends BaseActivity implements RechargeDepositTopUpContract.View {

    public static Intent newIntent(Context context, double amount) {
        Intent intent = new Intent(context, RechargeDepositByZaloPayActivity.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    @Inject
    public RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>
            presenter;

    /**
     * Read from the intent with 0 as the default; used both for display and for creating the
     * order.
     */
    private double amount;
    private Handler handler;
    private Runnable runnable;
    private ZDKCallbackManager callbackManager;
    /**
     * Null until showDataTopUp; payOrder and checkStatusTopup both do nothing while it is null.
     */
    private TopUpDepositModel order;
    /**
     * Sent with every status check, starting at 1 and raised after each unpaid result.
     */
    public int checkCount = 1;

    private final ZaloPayListener zaloPayListener = new ZaloPayListener() {
        @Override
        public void onPaymentSucceeded(String transactionId, String zpTransToken) {
            // ZaloPay has taken the payment; the deposit is credited once the server confirms it.
            showProgressDialog();
            // Reset so each payment's checks start again at 1.
            checkCount = 1;
            checkStatusTopup();
        }

        @Override
        public void onPaymentError(ZaloPayErrorCode errorCode, int paymentErrorCode, String zpTransToken) {
            if (errorCode == ZaloPayErrorCode.ZALO_PAY_NOT_INSTALLED) {
                showDialogMessage(getString(R.string.err_common_not_installed));
            } else if (errorCode == ZaloPayErrorCode.USER_CANCEL) {
                // A cancel leaves order in place, so tapping confirm again reuses the same token.
                Toast.makeText(RechargeDepositByZaloPayActivity.this, R.string.topup_cancel, Toast.LENGTH_SHORT).show();
            } else {
                showDialogMessage(getString(R.string.topup_fail));
            }
        }
    };

    private void createTopupZaloPay() {
        showProgressDialog();
        presenter.loadData(5, amount);
    }

    private void checkStatusTopup() {
        if (order != null) {
            presenter.checkTopUp(order.getOrderId(), checkCount);
        }
    }

    private void payOrder() {
        // Until showDataTopUp has the order, tapping does nothing.
        if (order == null || StringUtils.isEmpty(order.getZpTransToken())) {
            return;
        }
        PaymentHelper.getInstance().execute(this, new ZPPaymentModel(order.getAppId(), order.getZpTransToken()), zaloPayListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        handler = new Handler(Looper.getMainLooper());
        // Held in a field so the same instance can be posted here and later removed in onDestroy.
        runnable = this::checkStatusTopup;
        // ZaloPay answers through onActivityResult, which is routed to the SDK's manager.
        callbackManager = ZDKCallbackManager.Factory.create();
        PaymentHelper.getInstance().init(callbackManager);

        setContentView(R.layout.activity_recharge_deposit_by_zalopay);
        setTitleHeader("Thanh to\u00e1n qua v\u00ed ZaloPay");
        amount = getIntent().getDoubleExtra("amount", 0);
        TextView tvAmount = findViewById(R.id.tvAmount);
        tvAmount.setText(VindotcomUtils.getFormatCurrency(amount));
        View btConfirm = findViewById(R.id.btConfirm);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, presenter.getCacheDataModel().getColorButtonDefault());
        btConfirm.setOnClickListener(v -> payOrder());

        createTopupZaloPay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the SDK manager, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        if (handler != null && runnable != null) {
            // Drops a check still waiting in the queue. With handler and runnable null, a late
            // unpaid answer can no longer schedule another.
            handler.removeCallbacks(runnable);
        }
        runnable = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    public void showDataTopUp(TopUpDepositModel topUpDepositModel) {
        hideProgressDialog();
        // The progress dialog shown in createTopupZaloPay ends here; a retry replaces the order.
        order = topUpDepositModel;
    }

    @Override
    public void showErrorTopUp(@Nullable String message) {
        hideProgressDialog();
        String errMsg = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
        // Retry creates a new order; cancel closes the screen.
        showDialogMessageRetry(errMsg, v -> createTopupZaloPay(), v -> finish());
    }

    /**
     * Status 1 ends polling with a success message that returns to HomeDepositActivity. Anything
     * else checks again 4 s later.
     */
    @Override
    public void showDataCheckTopUp(@Nullable CheckTopUp checkTopUp) {
        // A null result counts as unpaid, and the progress dialog from onPaymentSucceeded stays up
        // until status 1 arrives.
        if (checkTopUp != null && checkTopUp.getPaymentStatus() == 1) {
            hideProgressDialog();
            showDialogMessage(getString(R.string.topup_success), v -> {
                Intent i = new Intent(this, HomeDepositActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            });
        } else {
            // Example: status 0 with checkCount 1 makes it 2, and 4000 ms later the runnable sends
            // checkTopUp with 2.
            checkCount++;
            if (handler != null && runnable != null)
                handler.postDelayed(runnable, 4000);
        }
    }

    @Override
    public void showDataTopUpDone(@Nullable DataParser<?> dataParser) {

    }
}
