/*
 * Runs the search screen. Each edit of the action-bar field sends the text to the presenter, and
 * its results fill the list through the injected adapter. Tapping a row hides the list and asks
 * for that entry's detail. The detail arrives as HTML and is drawn in a WebView that is built on
 * the first detail response. The adapter and presenter are injected in onCreate, where the
 * presenter is attached; it is detached in onDestroy. Every presenter callback hides the progress
 * bar.
 */
package vn.vallatec.taxi.driver.ui.search;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.SearchData;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.ClearableEditText;
import vn.vallatec.taxi.driver.widget.FixWebView;
import vn.vallatec.taxi.driver.widget.SearchPlaceEditText;

public class SearchDataActivity extends BaseActivity implements ClearableEditText.Listener, RecyclerItemClickListener, SearchContract.View {
    @Inject
    public SearchDataAdapter adapter;
    private SearchPlaceEditText etSearchPlace;
    @Inject
    public SearchContract.Presenter<SearchContract.View> mPresenter;
    private ProgressBar pbProgress;
    private RecyclerView rvSearch;
    private WebView wvContent;


    /**
     * Shows the spinner and hides the list while the tapped entry's detail loads; the reply comes
     * back through showDataDetail or showErrorDetail.
     */
    private void getDetailSearch(String id) {
        pbProgress.setVisibility(View.VISIBLE);
        if (rvSearch.getVisibility() != View.GONE) {
            rvSearch.setVisibility(View.GONE);
        }
        mPresenter.getSearchDataByID(id);
    }

    /**
     * Shows the spinner and makes sure the list is visible again, since an earlier detail request
     * may have hidden it; the reply comes back through showData or showError.
     */
    private void searchData(String query) {
        pbProgress.setVisibility(View.VISIBLE);
        if (rvSearch.getVisibility() != View.VISIBLE) {
            rvSearch.setVisibility(View.VISIBLE);
        }
        mPresenter.search(query);

    }

    // Creates the detail WebView on first use and puts it behind the list
    private void setupWebView() {

        // Only the first detail response builds the view; later ones reuse it, so the frame never
        // holds more than one copy.
        if (wvContent == null) {
            wvContent = new FixWebView(this);
            wvContent.setId(R.id.tvServiceType);
            wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            wvContent.setVerticalScrollBarEnabled(false);
            WebSettings ws = wvContent.getSettings();
            ws.setDefaultTextEncodingName("utf-8");
            ws.setDefaultFontSize(14);
            ws.setJavaScriptCanOpenWindowsAutomatically(false);
            ws.setSupportMultipleWindows(false);
            ws.setBuiltInZoomControls(false);
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setGeolocationEnabled(false);
            ws.setSaveFormData(false);
            ws.setSavePassword(false);
            ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            FrameLayout flRoot = findViewById(R.id.flRoot);
            flRoot.addView(wvContent, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }


    }

    @Override
    public void didClearText() {
        // Empties the list and brings the keyboard back so a new query can be typed.
        adapter.clear();
        KeyboardUtils.showKeyboard(etSearchPlace, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        // Injection must run before onAttach and before any use of adapter or mPresenter below,
        // because both fields are null until then.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.place_search_actionbar);
        ImageView ivOption = findViewById(R.id.lynear_actionbar);
        ivOption.setOnClickListener(v -> {
            finish();
        });
        View rlTitleRoot = findViewById(R.id.rlActionBarRoot);
        // Colors the custom action bar with the primary color held by the presenter's cache model.
        BackgroundManager.updateBackgroundView(rlTitleRoot, mPresenter.getCacheDataModel().getColorPrimary());
        etSearchPlace = findViewById(R.id.etSearchPlace);
        etSearchPlace.setHint(R.string.search_here);
        etSearchPlace.setListener(this);
        // Tapping the field after a detail was opened shows the list again.
        etSearchPlace.setOnClickListener(v -> {
            if (rvSearch.getVisibility() != View.VISIBLE) {
                rvSearch.setVisibility(View.VISIBLE);
            }
        });
        etSearchPlace.requestFocus();
        pbProgress = findViewById(R.id.pbProgress);
        rvSearch = findViewById(R.id.rvSearch);
        rvSearch.setHasFixedSize(true);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        // Routes taps on rows to onRecyclerItemClick with the tapped position.
        rvSearch.addOnItemTouchListener(new RecyclerTouchListener(this,
                rvSearch, this));
        rvSearch.addItemDecoration(new DividerItemDecoration(this, 1, true));
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(etSearchPlace, SearchDataActivity.this);
        super.onPause();
    }

    @Override
    public void onRecyclerItemClick(View clickedView, int position) {
        // getItem returns null for a position outside the current list, for example a tap that
        // lands after the list was cleared, and such taps are ignored.
        SearchData data = adapter.getItem(position);
        if (data != null) {
            getDetailSearch(data.getId());
            KeyboardUtils.hideKeyboard(etSearchPlace, SearchDataActivity.this);

        }

    }

    @Override
    public void onRecyclerItemLongClick(View clickedView, int position) {

    }

    @Override
    public void onTextChanged(String text) {
        // Any non-empty text starts a search; an empty field, for example after deleting the last
        // character, takes the same path as the clear button.
        if (text.length() > 0) {
            searchData(text);
        } else {
            didClearText();
        }

    }


    @Override
    public void showData(ArrayList<SearchData> loadPlaceSearchData) {
        pbProgress.setVisibility(View.GONE);
        adapter.updateData(loadPlaceSearchData);
    }

    @Override
    public void showDataDetail(DataParser<ArrayList<SearchData>> searchData) {
        pbProgress.setVisibility(View.GONE);
        setupWebView();
        // Picks the HTML to show. For a reply with no error and a non-empty list, this is the
        // first entry's note, or the no-data string if that note is empty; otherwise it is the
        // reply's message. For example, a successful reply whose first entry has an empty note
        // shows the no-data text.
        String htmlString = searchData.isNotError() && searchData.isDataNotEmpty() ? StringUtils.isEmpty(searchData.getData().get(0).getNote()) ? getString(R.string.no_data) : searchData.getData().get(0).getNote() : searchData.getMessage();
        wvContent.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);

    }

    @Override
    public void showError(@Nullable String message) {
        // Only the spinner is hidden; the list keeps whatever it showed before the failed search.
        pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void showErrorDetail(@Nullable String message) {
        // Only the spinner is hidden; the list stays hidden and no detail page is loaded.
        pbProgress.setVisibility(View.GONE);
    }
}
