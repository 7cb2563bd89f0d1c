/*
 * Full-screen, cancelable dialog that shows one image in a zoomable view. The image comes from the
 * network or from a local file, depending on the string passed to newInstance under the "URL" key.
 * The close icon dismisses the dialog with state loss allowed.
 */
package vn.vallatec.taxi.driver.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.zoomimage.ZoomImageView;

public class ImageFullScreenDialog extends BaseDialogFragment {

    public static ImageFullScreenDialog newInstance(String data) {
        ImageFullScreenDialog fragment = new ImageFullScreenDialog();
        Bundle bundle = new Bundle();
        bundle.putString("URL", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_image_fullscreen,container, false);
        ZoomImageView ivZoom = v.findViewById(R.id.ivZoom);
        // Zoom is limited to between the original size and three times that size; double tap and
        // auto-centering are turned on below.
        ivZoom.setScaleRange(1F, 3F);
        ImageView ivClose = v.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v1 -> dismissAllowingStateLoss());
        ivZoom.setDoubleTapToZoom(true);
        ivZoom.setAutoCenter(true);
        Bundle bundle = getArguments();
        // With no arguments, the view is shown with nothing loaded.
        if (bundle != null) {
            String url = bundle.getString("URL");
            // A value that is empty or does not begin with "http" is treated as a file path, so
            // "/sdcard/a.jpg" goes to imageClient. Values beginning with "https" also begin with
            // "http" and go to imageProgress.
            if (StringUtils.isEmpty(url) || !url.startsWith("http")) {
                ImageLoader.imageClient(getActivity(), new File(url), ivZoom);
            } else {
                ImageLoader.imageProgress(getActivity(), url, ivZoom);
            }
        }
        return v;
    }
}
