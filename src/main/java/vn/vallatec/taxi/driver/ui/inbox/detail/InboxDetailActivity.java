/*
 * Shows one inbox message as HTML. The activity reads a message id from its launching intent and
 * asks the injected presenter to load it. The presenter answers through showData, which renders
 * the content in a web view built on first use, or through showError, which shows a toast. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class InboxDetailActivity extends BaseActivity implements InboxDetailContract.View {

    private WebView wvContent;
    private ConstraintLayout clRoot;

    @Inject
    public InboxDetailContract.Presenter<InboxDetailContract.View> mPresenter;

    private String inboxId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_inbox_detail_activity);
        // Extras can be absent, for example when the activity is launched without any; inboxId
        // then stays null and the empty check below closes the screen.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inboxId = bundle.getString("inbox_id", null);
        }
        // This exit runs before injection, so mPresenter is still null when onDestroy follows; the
        // null check there covers this path.
        if (StringUtils.isEmpty(inboxId)) {
            finish();
            return;
        }
        setTitleHeader(getString(R.string.activity_message_detail));
        // Injection has to come before onAttach because mPresenter is only assigned by the
        // injector.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // clRoot is looked up before the load starts because setupWebView adds the web view into
        // it when data arrives.
        clRoot = findViewById(R.id.clRoot);
        mPresenter.loadInboxDetail(inboxId);
    }

    @Override
    public void onDestroy() {
        // mPresenter is null when onCreate finished early on an empty id.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void showData(InboxModel inbox) {
        // The web view is built only on the first call, so a repeated showData reloads content
        // into the same view.
        setupWebView();
        // The content is given as an HTML string with a null base URL and no history URL, and it
        // is decoded as UTF-8.
        wvContent.loadDataWithBaseURL(null, inbox.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void showError(@Nullable String message) {
        // A null or empty message falls back to the generic network error text. The presenter
        // sends null for any stream failure.
        Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_LONG).show();
    }

    // Creates the web view lazily and pins it to all edges of the root layout.
    private void setupWebView() {
        if (wvContent == null) {
            wvContent = new FixWebView(this);
            wvContent.setId(R.id.tvServiceType);
            wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            wvContent.setVerticalScrollBarEnabled(false);
            WebSettings settings = wvContent.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDefaultFontSize(14);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            settings.setSupportMultipleWindows(false);
            settings.setBuiltInZoomControls(false);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(false);
            settings.setSaveFormData(false);
            settings.setSavePassword(false);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            wvContent.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);

            ConstraintSet set = new ConstraintSet();
            // The root's current constraints are snapshotted before the new view is added, so
            // applying the set later keeps the other children where they are and adds the web
            // view's constraints.
            set.clone(clRoot);

            // Index 0 puts the web view first in child order, so it draws beneath the layout's
            // other children.
            clRoot.addView(wvContent, 0);

            // Each of the four sides is tied to the parent with a zero margin, so the view fills
            // the root.
            set.connect(wvContent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set.connect(wvContent.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            set.connect(wvContent.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            set.connect(wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            set.applyTo(clRoot);
        }
    }
}
