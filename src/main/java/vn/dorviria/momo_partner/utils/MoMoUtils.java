package vn.dorviria.momo_partner.utils;

import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Device and string helpers for the MoMo partner SDK.
 */
public class MoMoUtils {
    public static String getDeviceSoftwareVersion() {

        // Gives the numeric API level as text, such as "23" on Android 6.0, not the release name.
        String OSVersion = "" + Build.VERSION.SDK_INT;

        return OSVersion;

    }

    /**
     * Upper-cases the first character of the given text.
     *
     * @param name text to capitalize
     * @return the capitalized text, or an empty string for null or empty input
     */
    public static String capitalize(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        char first = name.charAt(0);
        if (Character.isUpperCase(first)) {
            return name;
        } else {
            // Only the first character changes; "samsung" becomes "Samsung" and the rest is kept
            // as is.
            return Character.toUpperCase(first) + name.substring(1);
        }
    }

    public static String getDeviceName() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A model name that already starts with the manufacturer would otherwise show the brand
        // twice, so only the model is used then.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getIPAddress(boolean useIPv4) {
        return "0.0.0.0";
    }

    public static String encodeString(String src){
        // falls back to encoding an empty array when the text can't be read
        byte[] data = new byte[0];
        try {
            data = src.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable e){

        }

        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
