/*
 * Reads driver alert settings from the app's default shared preferences through one shared
 * instance. The music and vibrator switches and the cancel-request sound are cached in weak
 * references. Each is reloaded when its reference is unset or cleared, and resetConfigSettings
 * drops those caches so the next call reads preferences again. The request sound is read fresh on
 * every call. Each getter falls back to a default when the preference is missing or reading it
 * throws: true for the switches, or a bundled raw sound URI for the sounds.
 */
package vn.vallatec.taxi.driver.utils;

import android.net.Uri;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;

public class SettingsPreferUtils {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final SettingsPreferUtils instance = new SettingsPreferUtils();

    private WeakReference<Boolean> musicOnOff;
    private WeakReference<Boolean> vibratorOnOff;
    private WeakReference<Uri> uriCancelSoundRequest;

    private SettingsPreferUtils() {
    }

    public static SettingsPreferUtils getInstance() {
        return instance;
    }

    public Boolean getOnOffMusic() {
        // Re-reads when never loaded, after resetConfigSettings, or when the weak reference has
        // been cleared.
        if (musicOnOff == null || musicOnOff.get() == null) {
            boolean result;
            try {
                result = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance()).
                        getBoolean("SF_ON_OFF_MUSIC", true);
            } catch (Exception e) {
                // Any failure reading preferences counts as on, the same as a missing key.
                result = true;
            }
            musicOnOff = new WeakReference<>(result);
        }
        return musicOnOff.get();
    }

    public Boolean getOnOffVibrator() {
        if (vibratorOnOff == null || vibratorOnOff.get() == null) {
            boolean result;
            try {
                result = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance()).
                        getBoolean("SF_ON_OFF_VIBRATOR", true);
            } catch (Exception e) {
                result = true;
            }
            vibratorOnOff = new WeakReference<>(result);
        }
        return vibratorOnOff.get();
    }

    public Uri getURICancelSoundRequest() {
        if (uriCancelSoundRequest == null || uriCancelSoundRequest.get() == null) {
            Uri result;
            try {
                String uriString = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance()).
                        getString("SF_CANCEL_REQUEST_SOUND", null);
                // An empty or missing value returns the bundled sound without caching it, so the
                // preference is read again on the next call.
                if (StringUtils.isEmpty(uriString))
                    return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/" + R.raw.high_computer_hs);
                else {
                    result = Uri.parse(uriString);
                }
            } catch (Exception e) {
                result = Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/" + R.raw.high_computer_hs);
            }
            uriCancelSoundRequest = new WeakReference<>(result);
        }
        return uriCancelSoundRequest.get();
    }

    public Uri getURISoundRequest() {
        try {
            String uriString = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance()).
                    getString("SF_REQUEST_SOUND", null);
            if (StringUtils.isEmpty(uriString))
                return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/" + R.raw.negotiation);
            else {
                return Uri.parse(uriString);
            }
        } catch (Exception e) {
            return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/" + R.raw.negotiation);
        }
    }

    /**
     * The uncached request sound is not affected; each cached value is reloaded on the next call
     * to its getter.
     */
    public void resetConfigSettings() {
        vibratorOnOff = null;
        uriCancelSoundRequest = null;
        musicOnOff = null;
    }
}
