// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * A single progressive file or stream at a URI (MP3, AAC, ...), loaded through the data source
 * factory. Load errors also go to the optional event listener, on the given handler.
 */
public final class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public void notifyLoadError(IOException error) {
        if (eventListener != null && eventHandler != null) {
            eventHandler.post(() -> eventListener.onLoadError(error));
        }
    }
}
