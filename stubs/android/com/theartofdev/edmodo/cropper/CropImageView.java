// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper): no package registry serves
// it (com.theartofdev.edmodo:android-image-cropper is not listed). Only the members the sign-up and
// report screens call are here.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Only its CropResult type is used by the app; the cropping is done by CropImageActivity.
 */
public final class CropImageView {
    private CropImageView() {
    }

    /**
     * The outcome of a crop: the saved image, or the error that stopped it.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image file; null when the crop failed. */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
