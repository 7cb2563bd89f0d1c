/*
 * Pairs the interfaces that the stats detail screen and its presenter use to talk to each other.
 * The presenter exposes loadData for the level list and getStatsDetail for a single level. Replies
 * come back through the View callbacks: showData and showDataDetail carry results, while showError
 * and showErrorDetail carry failures.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class StatsDetailContract {

    public interface View extends MVPView {
        void showData(ArrayList<StatLevel> statLevels);

        void showDataDetail(StatLevel statLevel);

        void showError(@Nullable String message);

        /**
         * levelId is kept so a retry can request the same level.
         */
        void showErrorDetail(@Nullable String message, int levelId);
    }

    @ActivityScope
    public interface Presenter<V extends StatsDetailContract.View> extends MVPPresenter<V> {
        void getStatsDetail(int levelId);

        void loadData();
    }
}
