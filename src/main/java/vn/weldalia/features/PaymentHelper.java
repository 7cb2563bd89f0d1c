/*
 * Pays an order through the wallet app and reports the outcome to a ZaloPayListener. execute
 * validates its inputs without touching the stored listener until both checks pass. If the wallet
 * is missing, it saves the order token and app id and reports that error. Otherwise it registers
 * for the pay request code and posts a view intent to the wallet package. The URI depends on
 * ZDKUtils.isSupportNewWay and the API level. onZPActivityResult maps the returned result code,
 * and handlePaymentResult turns the code, token and transaction id extras into a success or error
 * call.
 */
package vn.weldalia.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

import vn.weldalia.core.AbstractBusiness;
import vn.weldalia.core.BaseEntity;
import vn.weldalia.entities.ZPPaymentModel;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZDKCallbackManagerImpl;
import vn.weldalia.listener.ZPAbstractListener;
import vn.weldalia.listener.ZaloPayListener;
import vn.weldalia.sdk.ZaloPayErrorCode;
import vn.weldalia.utils.ZDKUtils;

public class PaymentHelper extends AbstractBusiness {
    private ZaloPayListener mPayListener;
    /**
     * Lazily created shared instance. mPayListener lives here between execute and the activity
     * result.
     */
    private static PaymentHelper sPaymentHelper;

    public static PaymentHelper getInstance() {
        if (sPaymentHelper == null) {
            sPaymentHelper = new PaymentHelper();
        }
        return sPaymentHelper;
    }

    /**
     * This method use for build deeplink
     * Android {@link android.os.Build.VERSION_CODES#M} and above use App-Link, older versions the api.v2 scheme
     *
     * @return string deeplink
     */
    private Uri getNewURIDefinition(ZPPaymentModel model) {
        // For example, app 42 and token "t1" give a URI ending "pay?appid=42&zptranstoken=t1".
        // mAppId must be an integer type for %1$d.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Uri.parse(String.format(Locale.getDefault(), "https://go.weldalia.vn/f/pay?appid=%1$d&zptranstoken=%2$s", model.mAppId, model.zpTransToken));
        }

        return Uri.parse(String.format(Locale.getDefault(), "zalopay.api.v2://pay?appid=%1$d&zptranstoken=%2$s", model.mAppId, model.zpTransToken));
    }

    /**
     * This method use for build the legacy deep-link
     *
     * @return string deep-link
     */
    private Uri getOldURIDefinition(ZPPaymentModel model) {
        // Used whenever the new-way check fails, whatever the API level.
        return Uri.parse(String.format(Locale.getDefault(), "zalopay://weldalia.vn?appid=%1$d&zptranstoken=%2$s", model.mAppId, model.zpTransToken));
    }

    /**
     * This method use for create Intent follow version
     * - old: {@link #getOldURIDefinition(ZPPaymentModel)}
     * - current version: {@link #getNewURIDefinition(ZPPaymentModel)}
     *
     * @return Uri
     */
    private Uri getURIContent(Activity activity, ZPPaymentModel model) {
        Uri paymentUri;
        // Three URIs are possible: the https link or the api.v2 scheme when the new way is
        // supported (split at API 23), otherwise the legacy scheme.
        if (ZDKUtils.isSupportNewWay(activity)) {
            paymentUri = getNewURIDefinition(model);
        } else {
            paymentUri = getOldURIDefinition(model);
        }
        Log.d("ZPDK", "payOrder: " + paymentUri);
        return paymentUri;
    }

    @Override
    public void execute(final Activity activity, BaseEntity<?> baseModel, ZPAbstractListener abstractListener) {
        // These early failures go to the listener passed in this call, when it has the right type;
        // the listener is stored only after both checks pass.
        final ZaloPayListener listener = abstractListener instanceof ZaloPayListener ? (ZaloPayListener) abstractListener : null;
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onPaymentError(ZaloPayErrorCode.INVALID_INPUT, 0, "Activity is null or finishing!");
            }
            return;
        }
        if (!(baseModel instanceof ZPPaymentModel && abstractListener instanceof ZaloPayListener)) {
            if (listener != null) {
                listener.onPaymentError(ZaloPayErrorCode.INVALID_INPUT, 0, "");
            }
            return;
        }
        final ZPPaymentModel model = (ZPPaymentModel) baseModel;
        mPayListener = (ZaloPayListener) abstractListener;

        if (!ZDKUtils.isZaloPayInstalled(activity)) {
            // The order is saved before the error is reported. The error message carries the token
            // rather than a text.
            ZDKUtils.storeOrderData(activity, model.zpTransToken, model.mAppId);
            mPayListener.onPaymentError(ZaloPayErrorCode.ZALO_PAY_NOT_INSTALLED, 0, model.zpTransToken);
            return;
        }


        // Must come before the launch so the result reaches onZPActivityResult. Failures here are
        // not caught below.
        this.registerCallback(callbackManager, ZDKCallbackManagerImpl.RequestCodeOffset.PayOrder.toRequestCode());

        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("vn.com.vng.zalopay");
                    intent.setData(getURIContent(activity, model));
                    // The request code matches the one just registered.
                    activity.startActivityForResult(intent, ZDKCallbackManagerImpl.RequestCodeOffset.PayOrder.toRequestCode());
                }
            });
        } catch (Exception e) {
            // On a launch failure the caller still gets the order's token in the error.
            mPayListener.onPaymentError(ZaloPayErrorCode.FAIL, 0, model.zpTransToken);
            Log.e("ZPDK", e.getMessage());
        }
    }

    /**
     * This method is use for handle when payment done
     * - If payment fail: an error code will be returned to ZaloPayListener
     * - In the other hand if success: transactionId + zptransToken will be return to ZaloPayListener
     *
     * @param data result Intent returned by ZaloPay
     */
    public boolean handlePaymentResult(Intent data) {
        // Always returns true. A null intent is reported as an invalid response.
        try {
            if (data == null) {
                mPayListener.onPaymentError(ZaloPayErrorCode.INVALID_RESPONSE, 0, "");
                return true;
            }
            // A missing "code" extra reads as 0, and a missing token reads as null.
            int code = data.getIntExtra("code", 0);
            String zpTransToken = data.getStringExtra("zpTransToken");

            if (code != ZaloPayErrorCode.SUCCESS.getValue()) {
                // Unlike the link flow, the wallet's own code and the returned token are passed
                // on.
                mPayListener.onPaymentError(ZaloPayErrorCode.FAIL, code, zpTransToken);
                return true;
            }

            // Read only on success. It is null if the extra is absent.
            String transactionId = data.getStringExtra("transactionId");

            mPayListener.onPaymentSucceeded(transactionId, zpTransToken);
        } catch (NumberFormatException e) {
            mPayListener.onPaymentError(ZaloPayErrorCode.EXCEPTION_PARSING_RESPONSE, 0, "");
        }
        return true;
    }

    @Override
    public void init(ZDKCallbackManager callbackManager) {
        // Only delegates; the manager is stored by the base class.
        super.init(callbackManager);
    }

    @Override
    public boolean onZPActivityResult(int requestCode, int resultCode, Intent data) {
        // OK goes through handlePaymentResult, cancel becomes USER_CANCEL, and any other result
        // code becomes INVALID_RESPONSE. Each case uses the listener from the last execute.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handlePaymentResult(data);
                break;
            case Activity.RESULT_CANCELED:
                mPayListener.onPaymentError(ZaloPayErrorCode.USER_CANCEL, 0, "");
                break;
            default:
                mPayListener.onPaymentError(ZaloPayErrorCode.INVALID_RESPONSE, 0, "");
        }
        // Returns the base value, true.
        return super.onZPActivityResult(requestCode, resultCode, data);
    }
}
