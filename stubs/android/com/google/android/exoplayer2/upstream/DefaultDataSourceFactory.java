// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Local URIs (file, content, asset) are read directly; network URIs go through the wrapped
 * HTTP factory, whose User-Agent becomes a request header.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener,
                                    DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    /**
     * Headers MediaPlayer should send for a network URI made by the given factory.
     */
    public static Map<String, String> getRequestHeaders(DataSource.Factory factory) {
        Map<String, String> headers = new HashMap<>();
        if (factory instanceof DefaultDataSourceFactory) {
            return getRequestHeaders(((DefaultDataSourceFactory) factory).baseDataSourceFactory);
        }
        if (factory instanceof DefaultHttpDataSourceFactory) {
            String userAgent = ((DefaultHttpDataSourceFactory) factory).getUserAgent();
            if (userAgent != null) {
                headers.put("User-Agent", userAgent);
            }
        }
        return headers;
    }
}
