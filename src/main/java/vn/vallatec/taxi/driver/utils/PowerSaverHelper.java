package vn.vallatec.taxi.driver.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Battery-optimisation (Doze) whitelist state of a package and the settings intent that lets the
 * user whitelist it. Both exist from Android 6.0.
 */
public class PowerSaverHelper {

    public enum WhiteListedInBatteryOptimizations {
        WHITE_LISTED, NOT_WHITE_LISTED, ERROR_GETTING_STATE, IRRELEVANT_OLD_ANDROID_API
    }

    public static WhiteListedInBatteryOptimizations getIfAppIsWhiteListedFromBatteryOptimizations(Context context, String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return WhiteListedInBatteryOptimizations.IRRELEVANT_OLD_ANDROID_API;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null)
            return WhiteListedInBatteryOptimizations.ERROR_GETTING_STATE;
        return pm.isIgnoringBatteryOptimizations(packageName)
                ? WhiteListedInBatteryOptimizations.WHITE_LISTED
                : WhiteListedInBatteryOptimizations.NOT_WHITE_LISTED;
    }

    /**
     * Not whitelisted: the system dialog asking to exempt packageName (needs the
     * REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission; without it, the settings list instead).
     * Whitelisted: the settings list only when alsoWhenWhiteListed. Otherwise null.
     */
    public static Intent prepareIntentForWhiteListingOfBatteryOptimization(Context context, String packageName, boolean alsoWhenWhiteListed) {
        switch (getIfAppIsWhiteListedFromBatteryOptimizations(context, packageName)) {
            case NOT_WHITE_LISTED:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:" + packageName));
                }
                return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            case WHITE_LISTED:
                return alsoWhenWhiteListed ? new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS) : null;
            default:
                return null;
        }
    }
}
