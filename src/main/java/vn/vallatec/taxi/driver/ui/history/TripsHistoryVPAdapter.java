/*
 * Supplies the two history pages to the pager: the daily fragment at position 0 and the weekly one
 * at position 1. The fragments are created once in the constructor and kept in a list. getItem
 * then returns the same instance for a given position each time.
 */
package vn.vallatec.taxi.driver.ui.history;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment;

public class TripsHistoryVPAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final ArrayList<Fragment> fragments;

    public TripsHistoryVPAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        fragments = new ArrayList<>();
        fragments.add(new HistoryByDayFragment());
        fragments.add(new HistoryByWeekFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the weekly title, matching the two-item list. A third
        // page would need its own title here.
        return position == 0 ? context.getString(R.string.daily_title) : context.getString(R.string.weekly_title);
    }
}
