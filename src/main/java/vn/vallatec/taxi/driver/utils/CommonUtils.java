/*
 * Shrinks an image from a Bitmap, a content Uri or a file path and encodes it as PNG bytes,
 * logging each stage through AppLogger. The Uri and path variants decode the image and turn it
 * upright from its EXIF orientation through rotateImage. They then scale it the same way
 * resizeImageFromBitmap does. When the PNG reaches 800000 bytes or more, each variant passes the
 * scaled bitmap to resizeImageFromBitmap with maxSize halved, and this repeats until the bytes
 * fall under that limit. Any Exception inside a variant ends it with null instead of propagating.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.InputStream;

public class CommonUtils {

    /**
     * Resize image
     * @param image : resize bitmap image
     * @param maxSize : max size array need to resize
     * @return PNG bytes of the resized image, or null on failure
     */
    public static byte[] resizeImageFromBitmap(Bitmap image, int maxSize) {
        try {
            AppLogger.i("Resize Image " +System.currentTimeMillis());
            int width = image.getWidth();
            int height = image.getHeight();

            // Only the longer side is capped: it becomes maxSize once it reaches maxSize,
            // otherwise three quarters of itself, and the other side follows from the ratio. For
            // 4000x3000 with maxSize 1024 this gives 1024 and round(1024/1.333) = 768, while
            // 800x600 gives 600x450. A square image (ratio exactly 1) takes the height branch.
            float bitmapRatio = (float)width / (float) height;
            if (bitmapRatio > 1) {
                width = (width >= maxSize) ? maxSize : width * 3 / 4;
                height = Math.round(width / bitmapRatio);
            } else {
                height = (height >= maxSize) ? maxSize : height * 3 / 4;
                width = Math.round(height * bitmapRatio);
            }
            AppLogger.i("Resize Image createScaledBitmap");
            Bitmap bitmap = Bitmap.createScaledBitmap(image, width, height, true);
            AppLogger.i("Resize Image end_ createScaledBitmap");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 does not change the size; only the pixel
            // count shrinks the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            byte[] bs = out.toByteArray();
            AppLogger.i("End Resize Image resizeImageFromBitmap len = "+bs.length);
            // Each retry starts from the already scaled bitmap with half the limit, so the long
            // side shrinks every round. Once it reaches zero pixels, createScaledBitmap throws
            // IllegalArgumentException and the catch returns null.
            if (bs.length >= 800000) {
                maxSize = maxSize / 2;
                return resizeImageFromBitmap(bitmap, maxSize);
            }
            return bs;
        } catch(Exception e) {
            // Callers must treat null as failure; the exception itself is not logged.
            return null;
        }
    }

    /**
     *
     * @param context: context
     * @param uri : uri file
     * @param maxSize : max size array need to resize
     * @return PNG bytes of the resized image, or null on failure
     */
    public static byte[] resizeImageFromUri(Context context, Uri uri, int maxSize) {
        try {
            AppLogger.i("Resize Image " + System.currentTimeMillis());
            // openFileDescriptor throws when the Uri cannot be opened, which ends the call with
            // null. The descriptor is closed right after decoding because the bitmap no longer
            // needs it.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            // decodeFileDescriptor returns null for data it cannot decode, and this getWidth call
            // then throws into the catch. The width read here is replaced after rotation.
            int width = image.getWidth();
            AppLogger.i("Resize Image get bitmap");

            // EXIF is read through the content resolver, so file and content URIs both work. If
            // the stream cannot be opened, the exception ends the whole call with null.
            ExifInterface exif;
            InputStream exifStream = context.getContentResolver().openInputStream(uri);
            try {
                exif = new ExifInterface(exifStream);
            } finally {
                exifStream.close();
            }
            // Orientation defaults to 1 when the tag is missing. Only 3 (180°), 6 (90°) and
            // 8 (270°) are corrected; other values, including mirrored ones, leave the image as
            // decoded.
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (rotation) {
                case 3:
                    image = rotateImage(image, 180);
                    break;
                case 6:
                    image = rotateImage(image, 90);
                    break;
                case 8:
                    image = rotateImage(image, 270);
                    break;
            }
            AppLogger.i("Resize Image get Rotate");

            // Dimensions are read again after rotation, so a 90 or 270 degree turn changes which
            // side counts as the longer one.
            width = image.getWidth();
            int height = image.getHeight();

            float bitmapRatio = (float)width / (float) height;
            if (bitmapRatio > 1) {
                width = (width >= maxSize) ? maxSize : width * 3 / 4;
                height = Math.round(width / bitmapRatio);
            } else {
                height = (height >= maxSize) ? maxSize : height * 3 / 4;
                width = Math.round(height * bitmapRatio);
            }
            AppLogger.i("Resize Image createScaledBitmap");
            Bitmap bitmap = Bitmap.createScaledBitmap(image, width, height, true);
            AppLogger.i("Resize Image end_ createScaledBitmap");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            byte[] bs = out.toByteArray();
            // Unlike resizeImageFromBitmap, the final log line here comes after the size check, so
            // it is skipped when a retry follows.
            if (bs.length >= 800000) {
                maxSize = maxSize / 2;
                // The retry does not read EXIF again, so the orientation corrected above is kept.
                return resizeImageFromBitmap(bitmap, maxSize);
            }
            AppLogger.i("End Resize Image len = "+bs.length);
            return bs;
        } catch(Exception e) {
            return null;
        }
    }

    /**
     *
     * @param context: context
     * @param url : url file
     * @param maxSize : max size array need to resize
     * @return PNG bytes of the resized image, or null on failure
     */

    public static byte[] resizeImageFromUrl(Context context, String url, int maxSize) {
        try {
            // url is treated as a local file path; Uri.fromFile turns it into a file URI that the
            // content resolver can open.
            File file = new File(url);
            Uri uri = Uri.fromFile(file);
            AppLogger.i("Resize Image " + System.currentTimeMillis());
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            int width = image.getWidth();
            AppLogger.i("Resize Image get bitmap");

            // EXIF is read here straight from the file path instead of through the content
            // resolver, which only works because the Uri was built from a local file.
            ExifInterface exif = new ExifInterface(uri.getPath());
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (rotation) {
                case 3:
                    image = rotateImage(image, 180);
                    break;
                case 6:
                    image = rotateImage(image, 90);
                    break;
                case 8:
                    image = rotateImage(image, 270);
                    break;
            }
            AppLogger.i("Resize Image get Rotate");

            width = image.getWidth();
            int height = image.getHeight();

            float bitmapRatio = (float)width / (float) height;
            if (bitmapRatio > 1) {
                width = (width >= maxSize) ? maxSize : width * 3 / 4;
                height = Math.round(width / bitmapRatio);
            } else {
                height = (height >= maxSize) ? maxSize : height * 3 / 4;
                width = Math.round(height * bitmapRatio);
            }
            AppLogger.i("Resize Image createScaledBitmap");
            Bitmap bitmap = Bitmap.createScaledBitmap(image, width, height, true);
            AppLogger.i("Resize Image end_ createScaledBitmap");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            byte[] bs = out.toByteArray();
            if (bs.length >= 800000) {
                maxSize = maxSize / 2;
                return resizeImageFromBitmap(bitmap, maxSize);
            }
            AppLogger.i("End Resize Image len = "+bs.length);
            return bs;
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Returns a new bitmap rotated by degrees; for 90 and 270 the width and height come out
     * swapped. On OutOfMemoryError it returns null, and the caller's next getWidth call then
     * throws into its own catch, which returns null.
     */
    private static Bitmap rotateImage(Bitmap bm, float degrees){
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return rotatedBitmap;
    }

}
