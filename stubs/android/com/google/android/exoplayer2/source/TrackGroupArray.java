// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.source;

/**
 * Parameter type of Player.EventListener.onTracksChanged; this stand-in reports no tracks.
 */
public final class TrackGroupArray {
    private TrackGroupArray() {
    }
}
