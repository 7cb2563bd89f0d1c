/*
 * Shows a non-cancelable, full-screen dialog with a web page whose close button appears only after
 * the page finishes loading, fails with an error, or is scrolled to the bottom. newInstant stores
 * the URL and a feature number in the arguments. onCreateView reads them and binds views, and
 * onStart calls loadWebView, which builds the WebView once inside the frame and loads the URL.
 * Tapping close stores the feature number through the injected DataManager's preference store and
 * dismisses the dialog.
 */
package vn.vallatec.taxi.driver.ui.walkthrough;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class WalkThroughDialog extends BaseDialogFragment {

    /**
     * Set by getComponent().inject in onCreate, through the generated members injector.
     */
    @Inject
    public DataManager dataManager;

    public String url;
    private SmoothProgressBar pbProgress;
    private Button btClose;
    private FrameLayout flContent;
    private WebView wvContent;
    /**
     * -1 when the argument is absent.
     */
    private int newFeature;

    private void loadWebView() {
        // Built only once; later onStart calls reuse the view and reload the URL.
        if (wvContent == null) {
            wvContent = new FixWebView(getContext());
            wvContent.setId(R.id.ivRotation);
            wvContent.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            WebSettings webSettings = wvContent.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBuiltInZoomControls(false);
            // JavaScript stays off for this content.
            webSettings.setJavaScriptEnabled(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setSaveFormData(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // The view tree observer reports scroll changes for the whole tree.
            // canScrollVertically(1) is false once no further downward scroll is possible, and the
            // visibility check skips the fade when the button is already visible.
            wvContent.getViewTreeObserver().addOnScrollChangedListener(() -> {
                // Show the close button once the content is scrolled to the bottom
                if (!wvContent.canScrollVertically(1) && btClose.getVisibility() != View.VISIBLE) {
                    VindotcomUtils.crossfadeView(btClose, null, 2_000);
                }
            });
            wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pbProgress.setVisibility(View.GONE);
                    // The button becomes available once loading ends, whether or not the user
                    // scrolls.
                    if (btClose.getVisibility() != View.VISIBLE) {
                        VindotcomUtils.crossfadeView(btClose, null, 2_000);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pbProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (btClose.getVisibility() != View.VISIBLE) {
                        VindotcomUtils.crossfadeView(btClose, null, 2_000);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Delegates to the default, so the WebView follows links itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // Fills the frame's width; height wraps the page content.
            flContent.addView(wvContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // setNestedScrollingEnabled exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            wvContent.setNestedScrollingEnabled(true);
        }
        // Runs on every onStart, so coming back to the dialog reloads the page.
        wvContent.loadUrl(url);
    }

    public static WalkThroughDialog newInstant(String url, int newFeature) {
        WalkThroughDialog walkThroughDialog = new WalkThroughDialog();
        // With setCancelable(false), back presses and outside touches do not dismiss the dialog;
        // only the close button does.
        walkThroughDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("new_feature", newFeature);
        walkThroughDialog.setArguments(bundle);
        return walkThroughDialog;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_walk_through, container, false);
        pbProgress = view.findViewById(R.id.pbProgress);
        // Arguments are expected from newInstant; a missing url defaults to the empty string and a
        // missing feature number to -1.
        url = getArguments().getString("url", "");
        newFeature = getArguments().getInt("new_feature", -1);
        flContent = view.findViewById(R.id.flContent);
        btClose = view.findViewById(R.id.btClose);
        btClose.setOnClickListener(view1 -> {
            // The feature number is saved before dismissing. dismissAllowingStateLoss avoids an
            // IllegalStateException if the state has already been saved.
            dataManager.getPreferStore().setCacheNewFeature(newFeature);
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading happens here because the views bound in onCreateView exist by the time onStart
        // runs.
        loadWebView();
    }
}
