/*
 * Shows the e-contract terms for one trip as HTML in a web view and lets the driver close the
 * screen. onCreate injects and attaches the presenter, reads the trip id from the launch intent
 * and asks the presenter to load. The presenter answers through showData or showError. The web
 * view is built on the first showData and placed in the root ConstraintLayout under the top bar. A
 * failed load offers a retry of the same request or closing the activity.
 */
package vn.vallatec.taxi.driver.ui.econtract.terms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class TermsOfEContractActivity extends BaseActivity implements View.OnClickListener, TermsOfEContract.View {

    private String trip_id;

    @Inject
    public TermsOfEContract.Presenter<TermsOfEContract.View> presenter;

    private TextView bbClose;

    private FixWebView wvContent;
    private View cvTop;
    private ConstraintLayout clRoot;

    /**
     * onCreate reads this same "trip_id" extra. If an intent lacks it, trip_id stays null and is
     * passed to the presenter as is.
     */
    public static Intent newIntent(Context context, String trip_id) {
        Intent intent = new Intent(context, TermsOfEContractActivity.class);
        intent.putExtra("trip_id", trip_id);
        return intent;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.ivBack:
            // The back arrow and the close button share one action: both finish the activity.
            case R.id.bbClose:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_contract_terms_of);
        // Injection must come before onAttach and loadData, since presenter is null until the
        // component sets it.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        trip_id = getIntent().getStringExtra("trip_id");

        findViewById(R.id.ivBack).setOnClickListener(this);
        bbClose = findViewById(R.id.bbClose);
        bbClose.setOnClickListener(this);

        clRoot = findViewById(R.id.clRoot);
        // clRoot and cvTop must be found before loadData, because showData anchors the web view to
        // them.
        cvTop = findViewById(R.id.cvTop);

        loadData();
    }

    private void loadData() {
        presenter.loadData(trip_id);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(EContract eContract) {
        // Looks up an existing web view by id, so a later showData, such as after a retry, reuses
        // it and only reloads the HTML. Without this lookup a second view would be added.
        wvContent = clRoot.findViewById(R.id.ivRotation);
        if(wvContent == null){
            wvContent = new FixWebView(this);
            wvContent.setId(R.id.ivRotation);

            wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            WebSettings webSettings = wvContent.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setSaveFormData(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // Reveal the close button once the content is scrolled to the end
            wvContent.getViewTreeObserver().addOnScrollChangedListener(() -> {
                // canScrollVertically(1) is false once nothing is left below, so this fires at the
                // bottom of the content. The visibility check skips the reveal when the button is
                // already visible.
                if(!wvContent.canScrollVertically(1) && bbClose.getVisibility() != View.VISIBLE){
                    VindotcomUtils.crossfadeView(bbClose, null, 2000);
                }
            });


            // The set is cloned from the current layout so the existing constraints are kept.
            // applyTo writes them back together with the four new ones, which pin the web view
            // below cvTop and to the parent's left, right and bottom.
            ConstraintSet cloneSet = new ConstraintSet();
            cloneSet.clone(clRoot);
            // Index 0 puts the web view first in drawing order, beneath the other children.
            clRoot.addView(wvContent, 0);

            cloneSet.connect(wvContent.getId(), ConstraintSet.TOP, cvTop.getId(), ConstraintSet.BOTTOM, 0);
            cloneSet.connect(wvContent.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            cloneSet.connect(wvContent.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            cloneSet.connect(wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            cloneSet.applyTo(clRoot);
        }



        // Renders the contract's terms string as inline UTF-8 HTML with a null base URL.
        wvContent.loadDataWithBaseURL(null, eContract.getTermsOfEcontract(), "text/html", "UTF-8", null);
    }

    @Override
    public void showError(@Nullable String error) {
        // A null or empty message, as sent on a stream failure, falls back to the generic network
        // error text.
        if (StringUtils.isEmpty(error)) {
            error = getString(R.string.error_network);
        }
        // Retry reruns the request with the stored trip id, and the other choice closes the
        // screen.
        showDialogMessageRetry(error, v -> {
            loadData();
        }, v -> {
            finish();
        });
    }
}
