// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A playback failure, reported through Player.EventListener.onPlayerError.
 */
public final class ExoPlaybackException extends Exception {
    /** The media could not be loaded or read. */
    public static final int TYPE_SOURCE = 0;
    /** A failure with no better classification, e.g. nothing playable was given. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause);
    }
}
