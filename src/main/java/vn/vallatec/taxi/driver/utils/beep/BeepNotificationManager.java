/*
 * Plays one notification sound at a time through a lazily created singleton. play raises the
 * music-stream volume, builds and prepares a MediaPlayer on first use and starts it, and it
 * ignores calls while a sound is still playing. onCompletion releases the player. The uri field is
 * used once: setUri chains into play, buildMediaPlayer falls back to the default notification
 * ringtone when uri is null, and completion clears uri again. The lock guards the player between
 * play and the completion callback.
 */
package vn.vallatec.taxi.driver.utils.beep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.utils.AppLogger;

/**
 * Plays a notification sound.
 */
public class BeepNotificationManager implements MediaPlayer.OnCompletionListener {
    private final Object lock = new Object();
    private final Context mContext;
    private MediaPlayer mediaPlayer;
    private static BeepNotificationManager instance;
    private Uri uri;

    public static BeepNotificationManager getInstance() {
        if (instance == null) {
            instance = new BeepNotificationManager();
        }
        return instance;
    }

    private BeepNotificationManager() {
        mContext = MainApp.getInstance().getApplicationContext();
        mediaPlayer = null;
    }

    private MediaPlayer buildMediaPlayer() {
        MediaPlayer newMediaPlayer = new MediaPlayer();
        newMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        newMediaPlayer.setOnCompletionListener(this);
        try {
            // A null uri here selects the system notification sound, and that value stays in the
            // field until completion clears it.
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            newMediaPlayer.setDataSource(mContext, uri);
            newMediaPlayer.setVolume(100.0f, 100.0f);
            newMediaPlayer.prepare();
        } catch (IOException e) {
            AppLogger.e("play_beep_manager", e.toString());
            // A data source that cannot be read or prepared yields null, and play then has nothing
            // to start.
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
            // Raises the volume to at least four fifths of the maximum and never lowers it. For a
            // maximum of 15, (15 * 4) / 5 = 12, so a current volume of 5 becomes 12 while 14 stays
            // at 14.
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
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                uri = null;
            }
        }
    }

    public void play() {
        synchronized (lock) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
            shouldBeep(mContext);
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer();
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Returns the singleton so a caller can chain setUri(u).play(). The value is used only when
     * the next player is built.
     */
    public BeepNotificationManager setUri(Uri uri) {
        this.uri = uri;
        return instance;
    }
}
