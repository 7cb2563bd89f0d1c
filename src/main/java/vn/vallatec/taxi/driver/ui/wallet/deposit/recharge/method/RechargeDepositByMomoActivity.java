/*
 * Runs a MoMo top-up of the deposit. It asks the presenter to create an order, shows the returned
 * QR code, and then either polls the order status or hands off to the MoMo app for a payment
 * token. onCreate calls createTopupMomo, and the reply in showDataTopUp stores orderId, merchant
 * code and name, and schedules the first status check. Each unpaid check result reposts the check.
 * Tapping confirm runs requestPayment, and the token returned in onActivityResult goes to
 * requestMomoAppPay, which stops polling and finishes payment through the presenter. handler,
 * runnable and orderId are shared across these paths, and a null handler or runnable silently
 * stops polling.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.dorviria.momo_partner.AppMoMoLib;

public class RechargeDepositByMomoActivity extends BaseActivity implements RechargeDepositTopUpContract.View {

    /**
     * Only the amount is passed in. The order details come later from the presenter.
     */
    public static Intent newIntent(Context context, double amount) {
        Intent intent = new Intent(context, RechargeDepositByMomoActivity.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    private double amount;
    /**
     * Bound to the main looper, so status checks run on the UI thread. It is nulled in onDestroy.
     */
    private Handler handler;
    /**
     * The polling task. Every repost checks that it is non-null, so setting it to null ends
     * polling.
     */
    private Runnable runnable;
    private ImageView ivQRCode;
    private String merchantName;
    private String merchantCode;
    /**
     * Stays null until showDataTopUp. requestPayment refuses to run while it is empty.
     */
    private String orderId;

    @Inject
    public RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>
            presenter;

    private  void checkStatusTopup(){
        // checkCount starts at 1 and grows by one for each unpaid result, so the third check sends
        // 3.
        presenter.checkTopUp(orderId,checkCount);
    }

    private  void createTopupMomo(){
        // The progress dialog is hidden in showDataTopUp or showErrorTopUp. The error path can
        // call this method again to retry.
        showProgressDialog();
        // The constant 11 and the amount go to loadData unchanged.
        presenter.loadData(11,amount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = null;

        // A resultCode of -1 is Activity.RESULT_OK. Results that are cancelled, or that carry
        // another request code, are ignored without any message.
        if (requestCode == AppMoMoLib.getInstance().REQUEST_CODE_MOMO && resultCode == -1) {
            if(data != null){
                // Only status 0 with a non-empty token continues to app payment. Statuses 1, 2 and
                // any other value, and an empty token, all set the same failure text.
                if(data.getIntExtra("status",-1) == 0){
                    //TOKEN IS AVAILABLE
                    String token = data.getStringExtra("data"); //Token response
                    String phoneNumber = data.getStringExtra("phonenumber");
                    if(token != null && !token.equals("")){
                        requestMomoAppPay(phoneNumber,token, amount,orderId);
                        return;
                    } else {
                        message = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";
                    }
                } else if(data.getIntExtra("status",-1) == 1){
                    //TOKEN FAIL
                    message = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";
                }
                else if(data.getIntExtra("status",-1) == 2){
                    //TOKEN FAIL
                    message = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";

                } else {
                    //TOKEN FAIL
                    message = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";

                }
            }

            // message stays null when data is null, so no dialog is shown in that case.
            if (!StringUtils.isEmpty(message)){
                showDialogMessage(message);
            }
        }
    }

    /**
     * The attempt number sent with each status check. It is never reset, so a retried order keeps
     * counting from the previous value.
     */
    public int checkCount = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The environment is set before any other SDK call on the shared AppMoMoLib instance.
        AppMoMoLib.getInstance().setEnvironment(AppMoMoLib.ENVIRONMENT.PRODUCTION);
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        // The handler and runnable must exist before createTopupMomo, because showDataTopUp
        // schedules the first check with them.
        handler = new Handler(Looper.getMainLooper());
        // The lambda reads orderId when it runs, not when it is created, so it uses the value
        // stored by showDataTopUp.
        runnable = () -> checkStatusTopup();
        setContentView(R.layout.activity_recharge_deposit_by_momo);
        setTitleHeader("Thanh toa\u0301n qua vi\u0301 MoMo");
        amount = getIntent().getDoubleExtra("amount", 0);
        TextView tvAmount = findViewById(R.id.tvAmount);
        tvAmount.setText(VindotcomUtils.getFormatCurrency(amount));
        ivQRCode = findViewById(R.id.ivQRCode);

        findViewById(R.id.btConfirm).setOnClickListener( v-> {
            // Ask the MoMo app for a payment token
            requestPayment();
        });

        createTopupMomo();
    }
    // Call Momo SDK by request payment
    private void requestPayment() {

        // Does nothing until an order has been created. This covers the case where creation
        // failed.
        if (StringUtils.isEmpty(orderId))
            return;

        AppMoMoLib.getInstance().setAction(AppMoMoLib.ACTION.PAYMENT);
        AppMoMoLib.getInstance().setActionType(AppMoMoLib.ACTION_TYPE.GET_TOKEN);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("merchantname", merchantName);
        eventValue.put("merchantcode", merchantCode);
        // The cast drops the fractional part, so 50000.9 is sent as 50000.
        eventValue.put("amount", (int) amount); //Kiểu integer
        eventValue.put("orderId", orderId);
        eventValue.put("orderLabel", "M\u00e3 \u0111\u01a1n h\u00e0ng"); //gán nhãn

        eventValue.put("merchantnamelabel", "Na\u0323p ti\u00ea\u0300n v\u00f4 vi\u0301"); //gán nhãn
        eventValue.put("fee", 0); //Kiểu integer
        eventValue.put("description", "N\u1ea1p ti\u1ec1n k\u00fd qu\u1ef9 qua Momo"); //mô tả đơn hàng - short description

        // Combines merchantCode, fixed text and the current milliseconds, so each tap gets a
        // different request id.
        eventValue.put("requestId", merchantCode+"merchant_billId_"+System.currentTimeMillis());
        eventValue.put("partnerCode", merchantCode);
        eventValue.put("extra", "");
        // The SDK's answer comes back through onActivityResult.
        AppMoMoLib.getInstance().requestMoMoCallBack(this, eventValue);


    }

    // Pass the MoMo token to the presenter to complete the payment
    private void requestMomoAppPay(String phoneNumber, String token, double amount,String orderId) {
        showProgressDialog();
        // Polling is stopped before the token is sent. removeCallbacks drops the pending check,
        // and the null runnable stops showDataCheckTopUp and showDataTopUp from posting again.
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
        runnable = null;

        // merchantCode is the value stored by showDataTopUp.
        presenter.requestMomoAppPay(phoneNumber, token, amount,orderId,merchantCode);
    }


    @Override
    public void onDestroy() {
        presenter.onDetach();
        // Clears any pending check so that none runs after the presenter has been detached.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    public void showDataCheckTopUp(@Nullable CheckTopUp checkTopUp) {
        // Only paymentStatus 1 counts as paid. It ends polling because nothing is reposted, and OK
        // returns to HomeDepositActivity with CLEAR_TOP. A null result or any other status reposts
        // the check after 4000 ms.
        if (checkTopUp != null && checkTopUp.getPaymentStatus() == 1){
            new MaterialDialog.Builder(this)
                    .content("Na\u0323p ti\u00ea\u0300n tha\u0300nh c\u00f4ng")
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> {
                        Intent i = new Intent(this, HomeDepositActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    })
                    .show();
        }else {
            checkCount++;
            if (handler != null && runnable != null)
                handler.postDelayed(runnable, 4000);
        }
    }

    @Override
    public void showDataTopUp(TopUpDepositModel topUpDepositModel) {
        hideProgressDialog();

        // These values are reused later by requestPayment and requestMomoAppPay.
        orderId = topUpDepositModel.getOrderId();
        merchantCode = topUpDepositModel.getMerchantCode();
        merchantName = topUpDepositModel.getMerchantName();
        // The first status check runs 10 seconds after the order exists, and later checks run
        // every 4 seconds.
        if (handler != null && runnable != null)
            handler.postDelayed(runnable, 10000);
        // The QR bitmap is as wide as the screen and is built with the decoded momo drawable. If
        // encoding fails, the trace is printed and the image stays empty, while polling goes on.
        int w = VindotcomUtils.widthScreen(this);
        Bitmap bitmapQrCode;
        try {
            bitmapQrCode = VindotcomUtils.encodeAsBitmap(topUpDepositModel.getQrcode(),
                    BarcodeFormat.QR_CODE, w, BitmapFactory.decodeResource(getResources(), R.drawable.momo));
                ivQRCode.setImageBitmap(bitmapQrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataTopUpDone(@Nullable DataParser<?> dataParser) {
        hideProgressDialog();
        // Success needs a non-null parser with no error, and it then leads back to
        // HomeDepositActivity. A null parser shows the network error, and otherwise the server
        // message is shown as given.
        if (dataParser != null && dataParser.isNotError()) {
            showDialogMessage("Na\u0323p ti\u00ea\u0300n tha\u0300nh c\u00f4ng", v -> {
                Intent i = new Intent(this, HomeDepositActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            });
        } else {
            String msg = dataParser == null ? getString(R.string.error_network) :
                    dataParser.getMessage();

            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showErrorTopUp(@Nullable String message) {
        hideProgressDialog();
        // An empty message falls back to the network error. Retry creates the order again, and the
        // other button closes the screen.
        String errMsg = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;

        showDialogMessageRetry(errMsg, v -> {createTopupMomo();}, v -> finish());
    }
}
