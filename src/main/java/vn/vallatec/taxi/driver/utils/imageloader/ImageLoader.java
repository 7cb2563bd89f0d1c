package vn.vallatec.taxi.driver.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;
import vn.vallatec.taxi.driver.R;

/**
 * Glide loads used across the app, one method per kind of picture.
 */
public class ImageLoader {

    public interface OnLoadFailedListener {
        void onLoadFailed(View view);
    }

    /** Round avatar; the default avatar stands in while loading and when the url fails. */
    public static void imageAvatar(Context context, String url, ImageView imageView) {
        imageAvatar(context, url, imageView, R.drawable.avatar);
    }

    /** Round avatar with the given stand-in picture. */
    public static void imageAvatar(Context context, String url, ImageView imageView, @DrawableRes int defaultRes) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .circleCrop()
                .into(imageView);
    }

    public static void image(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /** defaultRes is shown while loading and when the url fails. */
    public static void image(Context context, String url, ImageView imageView, @DrawableRes int defaultRes) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }

    public static void image(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context)
                .load(url)
                .listener(listener)
                .into(imageView);
    }

    /**
     * A picture on the device (path, File, Uri or drawable id). Never cached: the same path is
     * rewritten when the camera takes a new photo into it.
     */
    public static void imageClient(Context context, Object model, ImageView imageView) {
        Glide.with(context)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /** A remote picture with a spinning progress circle shown until it arrives. */
    public static void imageProgress(Context context, String url, ImageView imageView) {
        IndeterminateCircularProgressDrawable progress = new IndeterminateCircularProgressDrawable(context);
        progress.start();
        Glide.with(context)
                .load(url)
                .placeholder(progress)
                .into(imageView);
    }

    /** Inbox thumbnail; the default inbox picture when it fails. */
    public static void imageInbox(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.background_inbox)
                .centerCrop()
                .into(imageView);
    }

    /** Payment method or bank logo, kept whole. */
    public static void imageBilling(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .into(imageView);
    }

    /**
     * A QR code image from the server. progressBar shows until the load ends; on failure
     * failedListener gets the image view.
     */
    public static void imageQRCode(Context context, String url, ImageView imageView, ProgressBar progressBar,
                                   OnLoadFailedListener failedListener) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(url)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        if (failedListener != null) failedListener.onLoadFailed(imageView);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }
}
