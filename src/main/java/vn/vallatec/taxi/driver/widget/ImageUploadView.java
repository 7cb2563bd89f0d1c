/*
 * A card that shows an image upload slot and switches between an empty state and an image state
 * according to urlImage. Each constructor inflates the layout into the card and applies the state
 * once. setUrlImage stores a new URL and redraws the slot, and getUrlImage returns the last URL
 * set.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ImageUploadView extends CardView {

    private ImageView ivImageUpload;
    private TextView tvUpload;

    private String urlImage;

    public ImageUploadView(@NonNull Context context) {
        super(context);
        addView(context);
    }

    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addView(context);
    }

    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(context);
    }

    private void addView(Context context) {
        // Because attachToRoot is true, the inflated views are added to this card and rootView is
        // the card itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_image_upload, this, true);
        ivImageUpload = rootView.findViewById(R.id.ivImageUpload);
        tvUpload = rootView.findViewById(R.id.tvUpload);

        updateLayout();
    }

    private void updateLayout() {
        // A null or empty URL shows the camera placeholder with the gray label text and no label
        // background.
        if (StringUtils.isEmpty(urlImage)) {
            ivImageUpload.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_photo_camera));
            tvUpload.setBackground(null);
            tvUpload.setText("Tải hình lên");
            tvUpload.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            // A non-empty URL loads the image through ImageLoader and switches the label to white
            // text on a gray_30 background.
            ImageLoader.imageClient(getContext(), urlImage, ivImageUpload);
            tvUpload.setBackground(ContextCompat.getDrawable(getContext(), R.color.gray_30));
            tvUpload.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvUpload.setText("Đổi hình");
        }
    }

    public String getUrlImage() {
        return urlImage;
    }

    /**
     * The old and new URLs are not compared, so every call redraws the slot and reloads the image.
     */
    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
        updateLayout();
    }
}
