// Stand-in for AppMoMoLib of the MoMo partner SDK (the SDK's own part in this repo holds only
// vn/dorviria/momo_partner/utils/MoMoUtils; no package registry serves the rest). It is a billing
// stand-in and answers unpaid: requestMoMoCallBack hands the order over to the MoMo app only when
// that app is installed; otherwise the calling activity gets a REQUEST_CODE_MOMO result whose
// status says the payment was not completed. Nothing here produces a payment token.
package vn.dorviria.momo_partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;

import vn.dorviria.momo_partner.utils.MoMoUtils;

public class AppMoMoLib {

    /** Which MoMo app receives the requests. */
    public enum ENVIRONMENT {
        PRODUCTION("com.mservice.momotransfer");

        private final String appPackage;

        ENVIRONMENT(String appPackage) {
            this.appPackage = appPackage;
        }
    }

    public enum ACTION {
        PAYMENT
    }

    public enum ACTION_TYPE {
        GET_TOKEN
    }

    /** Result status telling the caller that no token was issued. */
    private static final int STATUS_NOT_COMPLETED = 1;

    private static AppMoMoLib sInstance;

    /** Request code of the result that answers requestMoMoCallBack. */
    public final int REQUEST_CODE_MOMO = 1000;

    private ENVIRONMENT environment = ENVIRONMENT.PRODUCTION;
    private ACTION action;
    private ACTION_TYPE actionType;

    public static AppMoMoLib getInstance() {
        if (sInstance == null) {
            sInstance = new AppMoMoLib();
        }
        return sInstance;
    }

    public void setEnvironment(ENVIRONMENT environment) {
        this.environment = environment;
    }

    public void setAction(ACTION action) {
        this.action = action;
    }

    public void setActionType(ACTION_TYPE actionType) {
        this.actionType = actionType;
    }

    /**
     * Asks the MoMo app for the given order. The answer comes to activity.onActivityResult with
     * REQUEST_CODE_MOMO: from the MoMo app when it is installed, otherwise from here with a status
     * that the payment was not completed.
     */
    public void requestMoMoCallBack(final Activity activity, Map<String, Object> eventValue) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(environment.appPackage);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                JSONObject request = new JSONObject(eventValue);
                request.put("action", action == null ? null : action.name());
                request.put("actionType", actionType == null ? null : actionType.name());
                request.put("deviceName", MoMoUtils.getDeviceName());
                request.put("deviceOS", MoMoUtils.getDeviceSoftwareVersion());
                intent.putExtra("data", MoMoUtils.encodeString(request.toString()));
                activity.startActivityForResult(intent, REQUEST_CODE_MOMO);
                return;
            } catch (JSONException e) {
                Log.e("AppMoMoLib", "requestMoMoCallBack: " + e.getMessage());
            }
        }

        // No MoMo app to hand over to: answer unpaid, after this call returns, like a result would.
        final Intent result = new Intent();
        result.putExtra("status", STATUS_NOT_COMPLETED);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, Activity.RESULT_OK, result);
            }
        });
    }

    private void deliverResult(Activity activity, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            // onActivityResult is protected in Activity; the call dispatches to the activity's own
            // override.
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE_MOMO, resultCode, data);
        } catch (Exception e) {
            Log.e("AppMoMoLib", "deliverResult: " + e);
        }
    }
}
