// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.upstream;

/**
 * HTTP(S) loading with the given User-Agent; the player hands the header to MediaPlayer.
 */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    String getUserAgent() {
        return userAgent;
    }
}
