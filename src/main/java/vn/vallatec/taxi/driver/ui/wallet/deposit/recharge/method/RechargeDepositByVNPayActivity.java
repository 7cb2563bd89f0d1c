/*
 * The payment URL from the intent is loaded in a WebView built in code and placed under the
 * progress bar, which shows while each page loads. Every URL the view starts, or is asked to
 * follow, goes through checkResult. A URL carrying the result parameter ends the flow with a
 * dialog, and only the first such URL shows one. Back walks the WebView's history before leaving,
 * and onDestroy destroys the view.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.widget.FixWebView;

/**
 * Deposit top-up on the VNPay payment page whose URL the server created (RechargeListActivity).
 * When the page returns to the merchant with the VNPay result (vnp_ResponseCode, "00" = paid),
 * the outcome is shown; the close button leaves at any time.
 */
public class RechargeDepositByVNPayActivity extends BaseActivity {

    private WebView wvContent;
    private SmoothProgressBar pbProgress;
    /**
     * checkResult can see the same return URL from both shouldOverrideUrlLoading and
     * onPageStarted; this flag keeps it to one dialog.
     */
    private boolean resultShown = false;

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, RechargeDepositByVNPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_webview);

        String url = getIntent().getStringExtra("url");
        ActionBar actionBar = getSupportActionBar();
        // Assumes the theme provides an action bar; a null from getSupportActionBar() would throw
        // here.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_actionbar);
        ((TextView) findViewById(R.id.apptitle)).setText(getIntent().getStringExtra("title"));
        ImageView btClose = findViewById(R.id.lynear_actionbar);
        btClose.setOnClickListener(view -> finish());
        btClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_white));
        pbProgress = findViewById(R.id.pbProgress);

        ConstraintLayout clRoot = findViewById(R.id.clRoot);
        wvContent = new FixWebView(this);
        // ConstraintSet connections are keyed by view id, so the new view needs an id before it
        // can be constrained.
        wvContent.setId(View.generateViewId());
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With multiple windows off, links that ask for a new window load in this same view.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSaveFormData(false);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbProgress.setVisibility(View.VISIBLE);
                // This also sees the first loadUrl, which does not pass through
                // shouldOverrideUrlLoading. The return value is ignored, so such a page keeps
                // loading under the dialog.
                checkResult(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbProgress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True cancels the navigation to the return URL; false lets the WebView load it.
                return checkResult(url);
            }
        });
        // The WebView goes behind the progress bar and fills the screen.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clRoot);
        // Index 0 draws the WebView first, under the progress bar and the other children.
        clRoot.addView(wvContent, 0);
        constraintSet.connect(wvContent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(wvContent.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        constraintSet.connect(wvContent.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        constraintSet.connect(wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(clRoot);
        wvContent.loadUrl(url);
    }

    /**
     * @return true when url is the return to the merchant carrying the VNPay result, which is then
     * shown instead of being loaded
     */
    private boolean checkResult(String url) {
        if (url == null) {
            return false;
        }
        // For example, a URL ending in ?vnp_ResponseCode=24 yields "24" and the failure dialog; a
        // URL without the parameter is simply loaded.
        String responseCode = Uri.parse(url).getQueryParameter("vnp_ResponseCode");
        if (responseCode == null) {
            return false;
        }
        // Later return URLs still return true, so they are blocked but show nothing.
        if (!resultShown) {
            resultShown = true;
            if ("00".equals(responseCode)) {
                showDialogMessage(getString(R.string.topup_success), v -> {
                    Intent i = new Intent(this, HomeDepositActivity.class);
                    // CLEAR_TOP brings back an existing HomeDepositActivity and closes the
                    // activities above it.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                });
            } else {
                showDialogMessage(getString(R.string.topup_fail), v -> finish());
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the payment pages first.
        if (wvContent != null && wvContent.canGoBack()) {
            wvContent.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (wvContent != null) {
            wvContent.destroy();
            // Nulled so the check in onBackPressed skips the destroyed view.
            wvContent = null;
        }
        super.onDestroy();
    }
}
