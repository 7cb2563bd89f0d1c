// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper): no package registry serves
// it (com.theartofdev.edmodo:android-image-cropper is not listed). Only the members the sign-up and
// report screens call are here.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Image picking and the crop screen's request and result.
 */
public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code of the crop screen when the image could not be read or saved. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";
    static final String EXTRA_REQUESTED_WIDTH = "CROP_IMAGE_EXTRA_REQUESTED_WIDTH";
    static final String EXTRA_REQUESTED_HEIGHT = "CROP_IMAGE_EXTRA_REQUESTED_HEIGHT";
    static final String EXTRA_PADDING_RATIO = "CROP_IMAGE_EXTRA_PADDING_RATIO";
    static final String EXTRA_FLIP_HORIZONTALLY = "CROP_IMAGE_EXTRA_FLIP_HORIZONTALLY";
    static final String EXTRA_FLIP_VERTICALLY = "CROP_IMAGE_EXTRA_FLIP_VERTICALLY";

    private CropImage() {
    }

    /**
     * Lets the user take a photo with the camera or pick an image from any app that offers one;
     * the activity gets the result with PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public static void startPickImageActivity(Activity activity) {
        activity.startActivityForResult(pickImageIntent(activity), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** A chooser of the apps offering images, with the camera (writing to the capture uri) first. */
    static Intent pickImageIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri(context));
        Intent chooser = Intent.createChooser(intent, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        return chooser;
    }

    /** Where the camera saves the photo it takes for the chooser. */
    public static Uri getCaptureImageOutputUri(Context context) {
        return Uri.fromFile(new File(context.getExternalCacheDir(), "pickImageResult.jpeg"));
    }

    /**
     * The picked image's uri from the result of startPickImageActivity: the capture uri when the
     * camera answered (no data), else the picked content's uri.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean camera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return camera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * A crop of an image the crop screen lets the user pick.
     */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The crop screen's result, or null when there is none (e.g. cancelled before any result).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || (!data.hasExtra(EXTRA_RESULT_URI) && !data.hasExtra(EXTRA_RESULT_ERROR))) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    public static final class ActivityResult extends CropImageView.CropResult {
        ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }
    }

    /**
     * Options of the crop screen. The screen has no interactive crop window: it crops by the
     * initial window (the image less the padding ratio on each side), applies the flips and
     * scales the result down to fit the requested size. The allow-flipping, allow-rotation,
     * counter-rotation and auto-zoom options concern that interactive window and are accepted
     * as given.
     */
    public static final class ActivityBuilder {
        private int requestedWidth;
        private int requestedHeight;
        private float paddingRatio = 0.1f;
        private boolean flipHorizontally;
        private boolean flipVertically;

        private ActivityBuilder() {
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        /** Part of each side left out of the initial crop window, 0 to 0.5. */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            if (ratio < 0 || ratio >= 0.5f) {
                throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
            }
            this.paddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            return this;
        }

        public ActivityBuilder setAllowCounterRotation(boolean allowCounterRotation) {
            return this;
        }

        public ActivityBuilder setFlipHorizontally(boolean flipHorizontally) {
            this.flipHorizontally = flipHorizontally;
            return this;
        }

        public ActivityBuilder setFlipVertically(boolean flipVertically) {
            this.flipVertically = flipVertically;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        /**
         * Opens the crop screen; the fragment gets the result with
         * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_REQUESTED_WIDTH, requestedWidth);
            intent.putExtra(EXTRA_REQUESTED_HEIGHT, requestedHeight);
            intent.putExtra(EXTRA_PADDING_RATIO, paddingRatio);
            intent.putExtra(EXTRA_FLIP_HORIZONTALLY, flipHorizontally);
            intent.putExtra(EXTRA_FLIP_VERTICALLY, flipVertically);
            return intent;
        }
    }
}
