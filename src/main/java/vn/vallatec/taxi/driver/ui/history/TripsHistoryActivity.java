/*
 * Hosts the trip history screen as two swipeable pages, daily and weekly, with a tab strip synced
 * to the pager. The back arrow finishes the activity.
 */
package vn.vallatec.taxi.driver.ui.history;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public class TripsHistoryActivity extends BaseActivity {

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips_history);
        getActivityComponent().inject(this);

        findViewById(R.id.ivBackMenu).setOnClickListener(view -> this.finish());

        TripsHistoryVPAdapter adapter = new TripsHistoryVPAdapter(this, getSupportFragmentManager());
        viewPager = findViewById(R.id.vpHistory);
        // Keeps one page on each side alive, so with only two pages both stay loaded.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.tabsLayout);
        // Tab labels come from the adapter's getPageTitle, so this has to run after the adapter is
        // set.
        tabs.setupWithViewPager(viewPager);

    }


}
