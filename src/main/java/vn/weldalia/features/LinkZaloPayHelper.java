/*
 * Links the wallet app to the caller's app and reports the outcome to a LinkZaloPayListener.
 * execute checks the activity, model and listener, then checks that the wallet app is installed.
 * It then registers for the link request code and posts a view intent, aimed only at the wallet
 * package, with a link URI built from the model. The wallet's answer comes back through the
 * callback manager into onZPActivityResult, which turns the result code and the returned extras
 * into one listener call. The listener is kept in the shared instance between execute and that
 * result.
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
import vn.weldalia.entities.LinkZaloPayModel;
import vn.weldalia.listener.LinkZaloPayListener;
import vn.weldalia.listener.ZDKCallbackManagerImpl;
import vn.weldalia.listener.ZPAbstractListener;
import vn.weldalia.sdk.R;
import vn.weldalia.sdk.ZaloPayErrorCode;
import vn.weldalia.utils.ZDKUtils;

/**
 * Link ZaloPay
 */
public class LinkZaloPayHelper extends AbstractBusiness {
    private LinkZaloPayListener mLinkZaloPayListener;
    /**
     * Created on the first getInstance call and reused after that, so the stored listener outlives
     * a single execute call.
     */
    private static LinkZaloPayHelper sLinkZaloPayHelper;

    public static LinkZaloPayHelper getInstance() {
        if (sLinkZaloPayHelper == null) {
            sLinkZaloPayHelper = new LinkZaloPayHelper();
        }
        return sLinkZaloPayHelper;
    }

    /**
     * This method use for build deep-link
     * 1. Android version upper {@link android.os.Build.VERSION_CODES#M} will use App-Link
     * 2. Others version will use like before (Deep-Link)
     *
     * @return string deep-link
     */
    private Uri getURIContent(LinkZaloPayModel model) {
        Uri linkUri;
        // The request id fills %1$s and the app id fills %2$d, so mAppId must be an integer type.
        // For example, id "r1" and app 42 end with "requestid=r1&appid=42". The source value keeps
        // its literal quote marks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            linkUri = Uri.parse(String.format(Locale.getDefault(), "https://go.weldalia.vn/link?source=\"app\"&requestid=%1$s&appid=%2$d", model.requestId, model.mAppId));
        } else {
            linkUri = Uri.parse(String.format(Locale.getDefault(), "zalopay.api.v2://link?source=\"app\"&requestid=%1$s&appid=%2$d", model.requestId, model.mAppId));
        }
        Log.d("ZPDK", "linkZaloPayWallet: " + linkUri);
        return linkUri;
    }

    /**
     * Always returns true. A missing "code" extra reads as 0 and is then compared with the success
     * value like any other code. Any failure is reported as FAIL with an empty message, and the
     * actual code is not passed on.
     */
    private boolean handleLinkZaloPayResult(Intent data) {
        if (data == null) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_RESPONSE, "");
            return true;
        }

        int code = data.getIntExtra("code", 0);

        if (code != ZaloPayErrorCode.SUCCESS.getValue()) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.FAIL, "");
            return true;
        }

        mLinkZaloPayListener.onLinkSuccessfully();
        return true;
    }

    @Override
    public void execute(final Activity activity, BaseEntity<?> baseModel, ZPAbstractListener abstractListener) {
        // These early failures go to the new listener when it has the right type, otherwise to the
        // listener kept from a previous call, if there is one.
        if (abstractListener instanceof LinkZaloPayListener) {
            mLinkZaloPayListener = (LinkZaloPayListener) abstractListener;
        }
        if (activity == null || activity.isFinishing()) {
            if (mLinkZaloPayListener != null) {
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_INPUT, "Activity is null or finishing!");
            }
            return;
        }
        // Both types are needed. A listener of the wrong type with nothing stored from earlier
        // leaves the call silent.
        if (!(baseModel instanceof LinkZaloPayModel && abstractListener instanceof LinkZaloPayListener)) {
            if (mLinkZaloPayListener != null) {
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_INPUT, "");
            }
            return;
        }

        final LinkZaloPayModel model = (LinkZaloPayModel) baseModel;
        // From here the stored listener is non-null for the rest of the call.
        mLinkZaloPayListener = (LinkZaloPayListener) abstractListener;

        // Checked before registering, so no callback is left registered when the app is missing.
        if (!ZDKUtils.isZaloPayInstalled(activity)) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.ZALO_PAY_NOT_INSTALLED, activity.getString(R.string.err_common_not_installed));
            return;
        }

        // Registration comes before the launch so the manager can route the result here. It sits
        // outside the try, so its IllegalStateException leaves execute.
        this.registerCallback(callbackManager, ZDKCallbackManagerImpl.RequestCodeOffset.LinkZaloPay.toRequestCode());
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(getURIContent(model));
                    intent.setPackage("vn.com.vng.zalopay");
                    // Uses the same request code that was just registered, so the result is
                    // matched back to this helper.
                    activity.startActivityForResult(intent, ZDKCallbackManagerImpl.RequestCodeOffset.LinkZaloPay.toRequestCode());
                }
            });
        } catch (Exception e) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.FAIL, e.getMessage());
            Log.e("ZPDK", e.getMessage());
        }
    }

    @Override
    public boolean onZPActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on the listener stored by the last execute. OK reads the extras, a cancel means
        // the user backed out, and any other code is treated as a bad response.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handleLinkZaloPayResult(data);
                break;
            case Activity.RESULT_CANCELED:
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.USER_CANCEL, "");
                break;
            default:
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_RESPONSE, "");
        }
        return super.onZPActivityResult(requestCode, resultCode, data);
    }
}
