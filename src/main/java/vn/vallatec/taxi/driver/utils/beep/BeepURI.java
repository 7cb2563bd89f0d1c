/*
 * Plays the configured request sound a limited number of times, with optional vibration, and stops
 * itself after 15 seconds. playBeepSoundAndVibrate sets a repeat count, vibrates, raises the
 * volume, builds a player from the URI in SettingsPreferUtils and posts a delayed stop on the
 * main-thread handler. onCompletion replays the sound until the count runs out.
 * stopBeepSoundAndroidVibrate cancels the pending stop, releases the player and cancels vibration,
 * and one lock covers all three.
 */
package vn.vallatec.taxi.driver.utils.beep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import java.io.IOException;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BeepURI implements MediaPlayer.OnCompletionListener {
    /**
     * Static, so the remaining replay count is shared by every BeepURI instance.
     */
    private static int REPEAT_RATE;
    private final Object lock = new Object();
    /**
     * Posted by play and removed by stop, so sound and vibration end at most 15 seconds after the
     * latest play that reaches the post.
     */
    private final Runnable runnable = () -> {
        AppLogger.e("play_beep_manager", "stop runnable");
        stopBeepSoundAndroidVibrate();
    };
    private final Context mContext;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private final Handler handler;

    public BeepURI() {
        mContext = MainApp.getInstance().getApplicationContext();
        mediaPlayer = null;
        handler = new Handler(Looper.getMainLooper());
    }

    private MediaPlayer buildMediaPlayer() {
        String uriString = SettingsPreferUtils.getInstance().getURISoundRequest().toString();
        MediaPlayer newMediaPlayer;
        // Resource URIs go through MediaPlayer.create, which returns a prepared player or null.
        // These players are not given this class as completion listener, so onCompletion and the
        // replay count never run for them.
        if (uriString.startsWith("android.resource")) {
            // The leftover text is parsed as an integer. A URI for another package, or a resource
            // given by name, leaves text that fails to parse, so the default raw id is kept.
            String resourceId = uriString.replace("android.resource://" + mContext.getPackageName() + "/", "");
            // fall back to the default sound when the resource id can't be parsed
            int rawId = R.raw.beep_connected;
            try {
                rawId = Integer.parseInt(resourceId);
            } catch (Exception e) {
            }
            newMediaPlayer = MediaPlayer.create(mContext, VindotcomUtils.getRawId(rawId));
        } else {
            newMediaPlayer = new MediaPlayer();
            newMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            newMediaPlayer.setOnCompletionListener(this);
            try {
                newMediaPlayer.setDataSource(mContext, SettingsPreferUtils.getInstance().getURISoundRequest());
                newMediaPlayer.setVolume(100.0f, 100.0f);
                newMediaPlayer.prepare();
            } catch (IOException e) {
                AppLogger.e("play_beep_manager", e.toString());
                newMediaPlayer.release();
                newMediaPlayer = null;
            }
        }
        return newMediaPlayer;
    }

    private void shouldBeep(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // With a maximum of 10, (10 * 4) / 5 = 8, so a current volume of 3 is raised to 8 and
            // 9 is left alone.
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
     * When the MediaPlayer has finished playing the sound, we replay it
     * until the repeat count runs out, then close and release it.
     *
     * @param mp the current MediaPlayer.
     */

    public void onCompletion(MediaPlayer mp) {
        synchronized (lock) {
            if (mediaPlayer != null) {
                // With the count set to 3 by play, the first completion leaves 2 and replays and
                // the second leaves 1 and replays. The third drops it to 0 and releases the
                // player, so the sound plays three times.
                if (--REPEAT_RATE < 1) {
                    REPEAT_RATE = 0;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    AppLogger.e("play_beep_manager", "stop - complete");
                } else {
                    try {
                        // The 500 ms gap runs on the callback thread while holding the lock, so a
                        // stop call waits until the replay has started.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // reset returns the player to idle so the data source can be set again. A
                    // failed prepare is only logged, and the player stays in place for stop to
                    // release.
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(mContext, SettingsPreferUtils.getInstance().getURISoundRequest());
                        mediaPlayer.setVolume(100.0f, 100.0f);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        AppLogger.e("play_beep_manager", e.toString());
                    }
                    AppLogger.e("play_beep_manager", "re-start lan " + REPEAT_RATE);
                }

            }
        }
    }

    public void playBeepSoundAndVibrate() {
        AppLogger.e("play_beep_manager", "play");
        synchronized (lock) {
            // The count is reset even when the sound is already playing, so a new request during
            // playback extends the replays. The early return below also skips re-arming the
            // 15-second stop.
            REPEAT_RATE = 3;//set repeat rate
            //vibrate
            if (vibrate = SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(3000);
            }

            //sound
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
            shouldBeep(mContext);
            if (mediaPlayer == null) mediaPlayer = buildMediaPlayer();
            if (mediaPlayer != null && SettingsPreferUtils.getInstance().getOnOffMusic()) {
                mediaPlayer.start();
            }
            if (handler != null) {
                // Removing first leaves only one pending stop, and each new play that gets this
                // far restarts the 15-second window.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 15000L);
            }
        }
    }

    public void stopBeepSoundAndroidVibrate() {
        AppLogger.e("play_beep_manager", "stop");
        synchronized (lock) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            if (mediaPlayer != null) {
                REPEAT_RATE = 0;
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
