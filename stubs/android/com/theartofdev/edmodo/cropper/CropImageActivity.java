// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper): no package registry serves
// it (com.theartofdev.edmodo:android-image-cropper is not listed). Only the members the sign-up and
// report screens call are here.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen. It asks for an image (camera or ACTION_GET_CONTENT), turns it upright by its EXIF
 * orientation, crops it by the initial crop window (the image less the padding ratio on each
 * side), applies the requested flips, scales it down to fit inside the requested size and saves
 * it as a JPEG (quality 90) in the cache directory. The result carries that file's uri;
 * RESULT_CANCELED when no image was picked, CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error
 * when it could not be read or saved. Needs a manifest entry.
 */
public class CropImageActivity extends Activity {
    private static final String STATE_PICKING = "picking";
    private boolean picking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picking = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PICKING);
        if (!picking) {
            picking = true;
            startActivityForResult(CropImage.pickImageIntent(this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICKING, picking);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            return;
        }
        picking = false;
        Uri source = resultCode == RESULT_OK ? CropImage.getPickImageResultUri(this, data) : null;
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        try {
            Uri output = crop(source);
            result.putExtra(CropImage.EXTRA_RESULT_URI, output);
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        Intent options = getIntent();
        int reqWidth = options.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        int reqHeight = options.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        float padding = options.getFloatExtra(CropImage.EXTRA_PADDING_RATIO, 0.1f);
        boolean flipH = options.getBooleanExtra(CropImage.EXTRA_FLIP_HORIZONTALLY, false);
        boolean flipV = options.getBooleanExtra(CropImage.EXTRA_FLIP_VERTICALLY, false);

        // Bounds first, so a large photo is decoded at no more than twice the size needed.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int rotation;
        try (InputStream in = open(source)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            rotation = 0;
        }
        boolean turned = rotation == 90 || rotation == 270;
        int fullWidth = turned ? bounds.outHeight : bounds.outWidth;
        int fullHeight = turned ? bounds.outWidth : bounds.outHeight;
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (fullWidth * (1 - 2 * padding) / (sample * 2) >= reqWidth * 2
                    || fullHeight * (1 - 2 * padding) / (sample * 2) >= reqHeight * 2) {
                sample *= 2;
            }
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + source);
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        int left = Math.round(upright.getWidth() * padding);
        int top = Math.round(upright.getHeight() * padding);
        int width = Math.max(1, upright.getWidth() - 2 * left);
        int height = Math.max(1, upright.getHeight() - 2 * top);
        Bitmap cropped = Bitmap.createBitmap(upright, left, top, width, height);

        if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
            float scale = Math.max(width / (float) reqWidth, height / (float) reqHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width / scale)),
                    Math.max(1, Math.round(height / scale)), true);
        }

        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot save the cropped image");
            }
        }
        return Uri.fromFile(file);
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
