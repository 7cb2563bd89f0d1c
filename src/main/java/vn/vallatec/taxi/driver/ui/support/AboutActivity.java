/*
 * Runs the About screen. In onCreate it shows the installed version name, makes any URLs in the
 * update text into links, and asks the presenter for the about content. The presenter answers on
 * the UI thread with showData or showError. showData creates a web view inside the root layout the
 * first time it runs and renders the HTML of the first returned item. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class AboutActivity extends BaseActivity implements SupportContract.View {
    public static final String TAG = "AboutActivity";
    private LinearLayout llRoot;
    private WebView vwContent;
    @Inject public SupportContract.Presenter<SupportContract.View> presenter;

    /**
     * The web view is built only once, so a later showData replaces the page instead of adding
     * another view. llRoot must already be assigned, because the web view is added to it.
     */
    private void setupWebview() {
        if (vwContent == null) {
            vwContent = new FixWebView(this);
            vwContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            llRoot.addView(vwContent);
            WebSettings webSettings = vwContent.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            vwContent.setBackgroundColor(getResources().getColor(R.color.box_background));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitleHeader(getString(R.string.activity_about));
        // Injection has to come before onAttach because the presenter field is null until the
        // component fills it in.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        // If the package lookup fails, the exception is only logged and the version label keeps
        // the text from the layout.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            TextView tvVersion = findViewById(R.id.tv_version);
            tvVersion.setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // llRoot has to be set before any showData callback runs, or setupWebview has no parent to
        // add the web view to.
        llRoot = (LinearLayout) findViewById(R.id.llRoot);

        AutoLinkTextView autoLinkTextView = findViewById(R.id.tvUpdate);
        autoLinkTextView.addAutoLinkMode(AutoLinkMode.MODE_URL);
        autoLinkTextView.setUrlModeColor(ContextCompat.getColor(this, R.color.blue));
        autoLinkTextView.enableUnderLine();
        autoLinkTextView.setSelectedStateColor(ContextCompat.getColor(this, R.color.selector_pressed));
        // The layout's own text is passed back in so that the URL mode and colours set above apply
        // to it.
        autoLinkTextView.setAutoLinkText(autoLinkTextView.getText().toString());

        // A tap anywhere on the text opens the store page, not only a tap on a link.
        autoLinkTextView.setOnClickListener(v -> VindotcomUtils.gotoMarket(AboutActivity.this));

        presenter.about();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<SupportModel> data) {
        setupWebview();
        // Only the first item's value is rendered, as UTF-8 HTML with no base URL. The presenter
        // calls showData for about only when the data is not empty, so index 0 exists on that
        // path.
        vwContent.loadDataWithBaseURL(null, data.get(0).getValue(), "text/html", "utf-8", null);
    }

    @Override
    public void showError(@Nullable String message) {
        // A null or empty message falls back to the generic network error string.
        Toast.makeText(this, StringUtils.isEmpty(message)? getString(R.string.error_network): message, Toast.LENGTH_SHORT).show();
    }
}
