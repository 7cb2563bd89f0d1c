// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the only served versions (2.14.2,
// 2.19.1) lack ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(BandwidthMeter)
// that utils/audioplayer calls. Only the members that code calls are here; playback is done by
// android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public final class Util {
    /** Content types returned by inferContentType. */
    private static final int TYPE_DASH = 0;
    private static final int TYPE_SS = 1;
    private static final int TYPE_HLS = 2;
    private static final int TYPE_OTHER = 3;

    private static final String LIBRARY_VERSION = "2.9.6";

    private Util() {
    }

    /**
     * "applicationName/versionName (Linux;Android release) ExoPlayerLib/version".
     */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/" + LIBRARY_VERSION;
    }

    /**
     * Guesses the stream type from a file name: .mpd is DASH (0), .m3u8 HLS (2), .ism/.isml with
     * an optional /Manifest part SmoothStreaming (1), anything else a progressive file (3).
     */
    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.ROOT);
        if (fileName.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return TYPE_HLS;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}
