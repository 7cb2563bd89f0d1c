/*
 * Shows one tab per StatLevel returned by the presenter and renders the selected level's HTML
 * description in a WebView. onCreate injects and attaches the presenter, then loadData asks for
 * the level list. showData builds the tabs and, after a short delay, selects the level passed in
 * the intent and requests its detail, which arrives in showDataDetail. currentIndex stops a
 * position from being fetched twice in a row, and a failed request opens a retry dialog. The
 * progress bar is shown before each request and hidden in each result callback.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class StatsDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, StatsDetailContract.View {
    /**
     * Holds only the level id from the intent. showData uses it as the probe for indexOf, so
     * finding a match relies on StatLevel's equals.
     */
    private StatLevel levelCurrent;
    private ArrayList<StatLevel> statLevels;
    private TabLayout tlData;
    private ProgressBar pbProgress;
    private WebView webView;
    @Inject
    public StatsDetailContract.Presenter<StatsDetailContract.View> presenter;
    /**
     * The value -1 means no tab has been handled yet, so the first selection of any position,
     * including 0, triggers a fetch.
     */
    private int currentIndex = -1;

    private void getLevelStatDetail(int levelId) {
        pbProgress.setVisibility(View.VISIBLE);
        presenter.getStatsDetail(levelId);
    }

    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        presenter.loadData();
    }

    /**
     * Loads the icon at a size of 100 through submit() and sets it on the tab only when it is
     * ready. Returning false leaves Glide's own handling in place, and a failed load leaves the
     * tab without an icon.
     */
    private void loadIconTab(String url, final TabLayout.Tab tab) {
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                tab.setIcon(resource);
                return false;
            }
        }).override(100).submit();
    }

    /**
     * The level id travels under the "current_level" extra, which onCreate reads back with 0 as
     * the default.
     */
    public static Intent newIntent(Context context, int levelId) {
        Intent intent = new Intent(context, StatsDetailActivity.class);
        intent.putExtra("current_level", levelId);
        return intent;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before onAttach, because presenter stays null until the injector
        // sets it.
        getActivityComponent().inject(this);
        this.presenter.onAttach(this);
        setContentView(R.layout.activity_stats_detail);
        setTitleHeader("Đối tác thân thiết");
        int levelId = getIntent().getIntExtra("current_level", 0);
        this.tlData = (TabLayout) findViewById(R.id.tlData);
        this.pbProgress = findViewById(R.id.pbProgress);
        this.webView = findViewById(R.id.wvContent);
        this.webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(false);
        settings.setSaveFormData(false);
        this.webView.setLayerType(2, null);
        this.levelCurrent = new StatLevel();
        this.levelCurrent.setLevelId(levelId);
        this.statLevels = new ArrayList<>();
        // levelCurrent and statLevels must exist before loadData, because showData adds to
        // statLevels and then looks up levelCurrent.
        loadData();
    }

    public void onDestroy() {
        this.presenter.onDetach();
        super.onDestroy();
    }

    /**
     * showData also calls this directly to force the first fetch. A tab whose position equals
     * currentIndex is ignored.
     */
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (this.currentIndex != position) {
            this.currentIndex = position;
            getLevelStatDetail(this.statLevels.get(position).getLevelId());
        }
    }

    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (this.currentIndex != position) {
            this.currentIndex = position;
            getLevelStatDetail(this.statLevels.get(position).getLevelId());
        }
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void showData(ArrayList<StatLevel> arrayList) {
        this.pbProgress.setVisibility(View.GONE);
        this.statLevels.addAll(arrayList);
        for (final StatLevel next : this.statLevels) {
            // Tabs are added in list order, so a tab's position is the index that onTabSelected
            // uses to look up its level.
            TabLayout.Tab tab = this.tlData.newTab().setId(next.getLevelId());
            tab.setText(next.getLevelName());
            this.tlData.addTab(tab);
            loadIconTab(next.getIcon(), tab);
        }
        // Runs 100 ms later on this thread's looper. For example, if the intent gave level 7 and
        // that level is third in the list, indexOf returns 2 and tab 2 is selected; if no level
        // matches, tab 0 is used. The listener is attached only afterwards, so selectTab does not
        // fire it, and the explicit onTabReselected call makes the single fetch.
        new Handler().postDelayed(() -> {
            int indexOf = StatsDetailActivity.this.statLevels.indexOf(StatsDetailActivity.this.levelCurrent);
            if (indexOf < 0) {
                indexOf = 0;
            }
            TabLayout.Tab tabAt = StatsDetailActivity.this.tlData.getTabAt(indexOf);
            StatsDetailActivity.this.tlData.selectTab(tabAt);
            StatsDetailActivity.this.onTabReselected(tabAt);
            StatsDetailActivity.this.tlData.addOnTabSelectedListener(StatsDetailActivity.this);
        }, 100);
    }

    public void showDataDetail(StatLevel statLevel) {
        this.pbProgress.setVisibility(View.GONE);
        this.webView.loadDataWithBaseURL(null, statLevel.getDescription(), "text/html", "UTF-8", null);
    }

    public void showError(@Nullable String message) {
        this.pbProgress.setVisibility(View.GONE);
        // A null or empty message falls back to the network error string. Retry reloads the whole
        // list, and the other action closes the screen.
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.error_network);
        }
        showDialogMessageRetry(message, view -> StatsDetailActivity.this.loadData(), view -> StatsDetailActivity.this.finish());
    }

    public void showErrorDetail(@Nullable String message, final int levelId) {
        this.pbProgress.setVisibility(View.GONE);
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.error_network);
        }
        // Retry requests the same level again, and the second action is empty.
        showDialogMessageRetry(message, view -> StatsDetailActivity.this.getLevelStatDetail(levelId), view -> {

        });
    }
}
