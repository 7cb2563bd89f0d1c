/*
 * Plays the sound at one fixed URI, given at construction, with optional vibration; each instance
 * owns its own MediaPlayer. playBeepSoundAndVibrate reads the vibrator and music switches from
 * SettingsPreferUtils, vibrates for 3 seconds, raises the music volume and starts the prepared
 * player. onCompletion or stopBeepSoundAndroidVibrate releases the player, and stop also cancels
 * the vibration. One lock orders these calls against the completion callback.
 */
package vn.vallatec.taxi.driver.utils.beep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;

/**
 * Plays the sound at a given URI.
 */
public class BeepPlayURIManager implements MediaPlayer.OnCompletionListener {
    private final Object lock = new Object();
    private final Context mContext;
    private final Uri uri;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;

    public BeepPlayURIManager(Uri uri) {
        this.uri = uri;
        mContext = MainApp.getInstance().getApplicationContext();
        mediaPlayer = null;
    }

    private MediaPlayer buildMediaPlayer() {
        MediaPlayer newMediaPlayer = new MediaPlayer();
        newMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        newMediaPlayer.setOnCompletionListener(this);
        try {
            newMediaPlayer.setDataSource(mContext, uri);
            newMediaPlayer.setVolume(100.0f, 100.0f);
            newMediaPlayer.prepare();
        } catch (IOException e) {
            AppLogger.e("play_beep_manager", e.toString());
            newMediaPlayer.release();
            newMediaPlayer = null;
        }
        return newMediaPlayer;
    }

    private void shouldBeep(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The volume is floored at (max * 4) / 5 and capped at max. With a maximum of 7 the
            // floor is 5, so a current volume of 2 becomes 5.
            int oneFifthVolume = (maxVolume * 4) / 5;
            if (currentVolume < oneFifthVolume) {
                currentVolume = oneFifthVolume;
            }
            if (currentVolume <= maxVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the MediaPlayer has finished playing the sound, we close
     * and release it.
     *
     * @param mp the current MediaPlayer.
     */

    public void onCompletion(MediaPlayer mp) {
        // Uses the field rather than mp, and the null check makes a completion that arrives after
        // stop do nothing.
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void playBeepSoundAndVibrate() {
        AppLogger.e("play_beep_manager", "play");
        synchronized (lock) {
            // The assignment records the vibrator switch, so stop cancels vibration only when this
            // play started it. Vibration restarts even while the sound is still playing, because
            // the isPlaying check comes after it.
            if (vibrate = SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(3000);
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
            shouldBeep(mContext);
            // The player is built and prepared even when music is switched off, and is then kept
            // unstarted for a later call.
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer();
            }
            if (mediaPlayer != null && SettingsPreferUtils.getInstance().getOnOffMusic()) {
                mediaPlayer.start();
            }
        }
    }

    public void stopBeepSoundAndroidVibrate() {
        AppLogger.e("play_beep_manager", "stop");
        synchronized (lock) {
            // Releasing the player here means the next play prepares a new one from the same URI.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (vibrate) {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
            }
        }
    }

}
