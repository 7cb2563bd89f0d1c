/*
 * Shows the terms-of-use page. onCreate injects the presenter, attaches it, finds the views and
 * calls loadData. loadData shows the spinner and asks the presenter for terms of use. The answer
 * arrives in showData or showError. Both hide the spinner; showData then renders the first item's
 * HTML in a web view that is created when first needed.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class PrivacyActivity extends BaseActivity implements SupportContract.View {
    private FrameLayout flRoot;
    private ProgressBar pbProgress;
    @Inject public SupportContract.Presenter<SupportContract.View> presenter;
    private WebView vwContent;

    /**
     * The spinner is shown before the request, and each callback hides it again.
     */
    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        presenter.termOfUse();
    }

    /**
     * The web view is created only once, with a white background, zoom turned off and JavaScript
     * turned on. It is added to flRoot, so flRoot must already be found.
     */
    private void setupWebview() {
        if (vwContent == null) {
            vwContent = new FixWebView(this);
            vwContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            WebSettings ws = vwContent.getSettings();
            ws.setDefaultTextEncodingName("utf-8");
            ws.setSupportZoom(false);
            ws.setJavaScriptEnabled(true);
            vwContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            flRoot.addView(vwContent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        setTitleHeader(getString(R.string.privacy));
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        // Both views have to be found before loadData, because the callbacks use them.
        flRoot = findViewById(R.id.flRoot);
        pbProgress = findViewById(R.id.pbProgress);
        loadData();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<SupportModel> data) {
        pbProgress.setVisibility(View.GONE);
        setupWebview();
        // The presenter's termOfUse calls showData only when the data is not empty, so index 0 is
        // present.
        vwContent.loadDataWithBaseURL(null, data.get(0).getValue(), "text/html", "utf-8", null);
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message shows the generic network error as a long toast.
        Toast.makeText(this, StringUtils.isEmpty(message)? getString(R.string.error_network): message, Toast.LENGTH_LONG).show();
    }
}
