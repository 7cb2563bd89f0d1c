/*
 * Hosts a full-screen web page whose URL, title and optional finish URL come from intent extras,
 * with a custom action bar and a close button. onCreate reads the extras and binds views, then
 * posts setupWebView to the main thread one second later. setupWebView builds the WebView once,
 * pins it to all four edges of the root ConstraintLayout and loads the URL. A progress bar follows
 * page start and finish, navigating to a URL that starts with the finish URL closes the screen,
 * back steps through web history first, and onDestroy cancels the pending setup and tears the view
 * down.
 */
package vn.vallatec.taxi.driver.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class WebviewActivity extends BaseActivity {

    private WebView wvContent;
    private String url;
    private String urlFinish;
    private ConstraintLayout clRoot;
    private SmoothProgressBar pbProgress;
    /**
     * Bound to the main looper so the delayed setup runs on the UI thread; its pending callbacks
     * are cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The extra keys must match the ones read in onCreate; a null or empty urlFinish turns off
     * auto-closing.
     */
    public static Intent newIntent(Context context, String url, String title, String urlFinish) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("url_finish", urlFinish);
        return intent;
    }

    private void setupWebView() {
        // The view is built only once; any later call just reloads url into it.
        if (wvContent == null) {
            wvContent = new FixWebView(this);
            // ConstraintSet.connect addresses views by id, so the new view needs an id before its
            // constraints are set.
            wvContent.setId(R.id.tvServiceType);
            wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            WebSettings webSettings = wvContent.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setSaveFormData(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Hardware layer on API 19 and above, software layer below.
            wvContent.setLayerType(Build.VERSION.SDK_INT >= 19 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
            wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pbProgress.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pbProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // For example, if urlFinish is a result URL and the page redirects to that URL
                    // with a query string appended, startsWith matches, the activity finishes and
                    // true stops the WebView from loading it. Any other URL returns false and
                    // loads normally.
                    if (url != null && !StringUtils.isEmpty(urlFinish) && url.startsWith(urlFinish)) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
            // Cloning first copies the existing children's constraints, so applyTo keeps them
            // while adding the four edge constraints for the new view.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clRoot);
            // Index 0 puts the WebView first in drawing order, behind the progress bar and the
            // other children.
            clRoot.addView(wvContent, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(clRoot);
        }
        // Runs on every call, whether or not the view was just created.
        wvContent.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back navigates the page history first; only when there is none does the activity handle
        // back itself.
        if (wvContent != null && wvContent.canGoBack()) {
            wvContent.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        urlFinish = intent.getStringExtra("url_finish");
        ActionBar actionBar = getSupportActionBar();
        // The activity theme must supply an action bar for the custom title view.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_actionbar);
        ((TextView) findViewById(R.id.apptitle)).setText(title);
        clRoot = findViewById(R.id.clRoot);
        // This ImageView from the layout serves as the close button.
        ImageView btClose = findViewById(R.id.lynear_actionbar);
        btClose.setOnClickListener(view -> finish());
        btClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_white));

        // pbProgress and clRoot must be assigned before setupWebView runs, because it and the
        // client callbacks use them.
        pbProgress = findViewById(R.id.pbProgress);
        // WebView creation is deferred by 1000 ms after the content is set.
        handler.postDelayed(this::setupWebView, 1000);
    }

    @Override
    public void onDestroy() {
        // Removes the pending setupWebView if the activity closes within that second, so no
        // WebView is built after destruction.
        handler.removeCallbacksAndMessages(null);
        if (wvContent != null) {
            // The view is detached from the layout before destroy, then nulled so back handling
            // and later calls skip it.
            clRoot.removeView(wvContent);
            wvContent.destroy();
            wvContent = null;
        }
        super.onDestroy();
    }
}
