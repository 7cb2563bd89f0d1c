/*
 * Signals an alert by vibrating for 500 ms and then playing the shared beep sound, but only while
 * the vibrator setting is on. Both methods post their work to the main looper, so they can be
 * called from any thread and return before the alert runs. The overload taking a Uri sets that
 * sound on the beep manager before playing.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.utils.beep.BeepNotificationManager;

public class VibratorUtils {
    /**
     * phát tín hiêu rung
     */
    public static void alertVibrator() {
        // The setting is read when the posted task runs, not when alertVibrator is called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                Vibrator v = (Vibrator) MainApp.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                try {
                    BeepNotificationManager.getInstance().play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void alertVibrator(Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                Vibrator v = (Vibrator) MainApp.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                try {
                    BeepNotificationManager.getInstance().setUri(uri).play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
