/*
 * Screen that shows one support article. It reads a SupportModel from the launching intent, asks
 * the presenter to fetch that item's content by its URL, and renders the returned HTML in a
 * WebView. The presenter answers through showData or showError, and both hide the progress bar
 * that loadData shows. Injection and onAttach must happen in onCreate before loadData, because
 * loadData calls the presenter directly.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class SupportDetailActivity extends BaseActivity implements SupportDetailContract.View {
    @Inject
    public SupportDetailContract.Presenter<SupportDetailContract.View> presenter;

    private FrameLayout flRoot;
    private ProgressBar pbProgress;
    private WebView vwContent;

    private void loadData(String url) {
        pbProgress.setVisibility(View.VISIBLE);

        presenter.supportDetail(url);
    }

    /**
     * Start the screen through this method: onCreate reads back the same "data" key and finishes
     * at once if it is absent.
     */
    public static Intent newIntent(Context context, SupportModel item) {
        Intent intent = new Intent(context, SupportDetailActivity.class);

        intent.putExtra("data", item);

        return intent;
    }

    /**
     * The WebView is built on the first showData and reused afterwards, so later results replace
     * the page instead of adding more views to flRoot. JavaScript is enabled for the loaded HTML.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebview() {
        if (vwContent == null) {
            vwContent = new FixWebView(this);
            vwContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            WebSettings webSettings = vwContent.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setSupportZoom(false);
            webSettings.setJavaScriptEnabled(true);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vwContent.setLayoutParams(params);

            flRoot.addView(vwContent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SupportModel item = (SupportModel) getIntent().getSerializableExtra("data");
        // Without an item there is no URL to load, so the screen closes before layout, injection
        // or attach. In that case presenter stays null, which onDestroy checks for.
        if (item == null) {
            finish();

            return;
        }

        setContentView(R.layout.activity_support_detail);
        setTitleHeader(item.getTitle());

        getActivityComponent().inject(this);

        presenter.onAttach(this);

        flRoot = findViewById(R.id.flRoot);
        pbProgress = findViewById(R.id.pbProgress);

        loadData(item.getUrl());
    }

    @Override
    public void showData(SupportModel support) {
        pbProgress.setVisibility(View.GONE);

        setupWebview();

        // The article body is the model's value string, loaded as inline UTF-8 HTML rather than
        // fetched from an address.
        vwContent.loadDataWithBaseURL(null, support.getValue(), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Guards against the early finish in onCreate, where injection never ran.
        if (presenter != null) {
            presenter.onDetach();
        }

        super.onDestroy();
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);

        // A null or empty message, which the presenter sends when the request throws, falls back
        // to the generic network error string.
        Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_LONG).show();
    }
}
