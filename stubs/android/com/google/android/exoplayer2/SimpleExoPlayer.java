// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Audio player over android.media.MediaPlayer with ExoPlayer's state model: prepare() goes to
 * STATE_BUFFERING, the player becomes STATE_READY when MediaPlayer is prepared, and STATE_ENDED
 * when the media is over (never with REPEAT_MODE_ONE, which loops). Playback runs while
 * playWhenReady is set and the state is READY. Listeners are told of every change of
 * (playWhenReady, state) and of errors; errors are always delivered later on the player's
 * looper, never from inside the call that caused them.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mediaPlayer;
    private ExtractorMediaSource source;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    /** Position to start from once prepared, in ms. */
    private long pendingPositionMs;
    /** Bumped on every prepare/release so callbacks of an earlier media are dropped. */
    private int generation;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    /**
     * Starts loading the media. Any earlier media is dropped. Nothing but an ExtractorMediaSource
     * can be played: anything else (null included) is reported as an unexpected error.
     */
    public void prepare(MediaSource mediaSource) {
        resetMediaPlayer();
        final int gen = ++generation;
        pendingPositionMs = 0;

        if (!(mediaSource instanceof ExtractorMediaSource)) {
            RuntimeException cause = mediaSource == null
                    ? new NullPointerException("MediaSource is null")
                    : new IllegalStateException("Unsupported MediaSource " + mediaSource.getClass().getName());
            setState(STATE_BUFFERING);
            handler.post(() -> fail(gen, ExoPlaybackException.createForUnexpected(cause)));
            return;
        }
        source = (ExtractorMediaSource) mediaSource;

        MediaPlayer mp = obtainMediaPlayer();
        try {
            mp.setDataSource(context, source.getUri(),
                    DefaultDataSourceFactory.getRequestHeaders(source.getDataSourceFactory()));
        } catch (IOException | RuntimeException e) {
            final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
            setState(STATE_BUFFERING);
            handler.post(() -> {
                if (gen == generation) {
                    source.notifyLoadError(error);
                }
                fail(gen, ExoPlaybackException.createForSource(error));
            });
            return;
        }
        setState(STATE_BUFFERING);
        mp.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyStateChanged();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Before the media is prepared the position is kept and applied once it is. Seeking an ended
     * media makes it ready again.
     */
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingPositionMs = Math.max(0, positionMs);
            return;
        }
        mediaPlayer.seekTo((int) Math.max(0, positionMs));
        if (playbackState == STATE_ENDED) {
            playbackState = STATE_READY;
            if (playWhenReady) {
                mediaPlayer.start();
            }
            notifyStateChanged();
        }
    }

    public long getCurrentPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return pendingPositionMs;
    }

    public long getDuration() {
        if (prepared) {
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                return duration;
            }
        }
        return C.TIME_UNSET;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ONE);
        }
    }

    /**
     * Frees the MediaPlayer; the player must not be used afterwards. Listeners are not told.
     */
    public void release() {
        generation++;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        source = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private MediaPlayer obtainMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            mediaPlayer.setOnErrorListener(this::onError);
            mediaPlayer.setOnInfoListener(this::onInfo);
        }
        mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ONE);
        return mediaPlayer;
    }

    private void resetMediaPlayer() {
        prepared = false;
        source = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        if (pendingPositionMs > 0) {
            mp.seekTo((int) pendingPositionMs);
        }
        pendingPositionMs = 0;
        playbackState = STATE_READY;
        if (playWhenReady) {
            mp.start();
        }
        notifyStateChanged();
    }

    private void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer || !prepared) {
            return;
        }
        setState(STATE_ENDED);
    }

    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && prepared) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && playbackState == STATE_READY) {
                setState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && playbackState == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        }
        return false;
    }

    /**
     * Consumes the error so MediaPlayer does not also report a completion.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer) {
            return true;
        }
        IOException error = new IOException("MediaPlayer error what=" + what + " extra=" + extra);
        final int gen = generation;
        final ExtractorMediaSource failedSource = source;
        prepared = false;
        if (failedSource != null) {
            failedSource.notifyLoadError(error);
        }
        fail(gen, ExoPlaybackException.createForSource(error));
        return true;
    }

    /**
     * The player goes idle, then listeners get the error (a listener may prepare new media from
     * onPlayerError).
     */
    private void fail(int gen, ExoPlaybackException error) {
        if (gen != generation) {
            return;
        }
        prepared = false;
        setState(STATE_IDLE);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        boolean pwr = playWhenReady;
        int state = playbackState;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(pwr, state);
        }
    }
}
