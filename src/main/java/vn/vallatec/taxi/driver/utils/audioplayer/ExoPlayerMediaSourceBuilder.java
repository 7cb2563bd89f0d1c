/*
 * Turns a URI into an ExoPlayer media source. setUri records the URI and a stream type inferred
 * from its last path segment, and getMediaSource builds an extractor-based source from both, so
 * setUri must come first. The flag passed to getMediaSource decides whether the default and HTTP
 * data source factories both report to the bandwidth meter or both get none.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerMediaSourceBuilder {
    private DefaultBandwidthMeter bandwidthMeter;
    private Uri uri;
    private int streamType;
    private Handler mainHandler;
    private Context context;

    public ExoPlayerMediaSourceBuilder(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        bandwidthMeter = new DefaultBandwidthMeter();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        // A URI with no last path segment takes type 2 instead of an inferred one, so
        // getMediaSource returns null for it.
        this.streamType = uri.getLastPathSegment() == null ?
                2 : Util.inferContentType(uri.getLastPathSegment());
    }

    private DataSource.Factory getDataSourceFactory(boolean isDataSourceNull) {
        return new DefaultDataSourceFactory(context, isDataSourceNull ? null : bandwidthMeter,
                getHttpDataSourceFactory(isDataSourceNull));
    }

    private DataSource.Factory getHttpDataSourceFactory(boolean isDataSourceNull) {
        // The HTTP factory sends a user agent built from the context and a fixed application name.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExampleCabApp"),
                isDataSourceNull ? null : bandwidthMeter);
    }

    public MediaSource getMediaSource(boolean isDataSourceNull) {
        // Only stream type 3 gets an extractor-based source; other types are unsupported
        if (streamType != 3) {
            return null;
        }
        // mainHandler would deliver source events on the main thread, but the listener is null, so
        // none are reported.
        return new ExtractorMediaSource(uri, getDataSourceFactory(isDataSourceNull),
                new DefaultExtractorsFactory(), mainHandler, null);
    }
}
