package vn.weldalia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ZDKUtils {
    private static final String ZALO_PAY_PACKAGE = "vn.com.vng.zalopay";
    private static final String PREFS_ORDER = "ZPDK";

    public static boolean isZaloPayInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(ZALO_PAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the installed ZaloPay app handles the api.v2 links; older versions only know the
     * legacy zalopay:// link.
     */
    public static boolean isSupportNewWay(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zalopay.api.v2://pay"));
        intent.setPackage(ZALO_PAY_PACKAGE);
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    /**
     * Keeps the last order that could not be handed over because ZaloPay is not installed.
     */
    public static void storeOrderData(Activity activity, String zpTransToken, int appId) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS_ORDER, Context.MODE_PRIVATE);
        preferences.edit()
                .putString("zptranstoken", zpTransToken)
                .putInt("appid", appId)
                .apply();
    }
}
