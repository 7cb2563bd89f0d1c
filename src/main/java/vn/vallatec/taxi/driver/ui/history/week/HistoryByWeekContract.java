/*
 * Defines the pair of interfaces the weekly revenue history screen is built on: the presenter
 * takes a date range through loadData and answers the view through showData with daily summaries
 * or through showError.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HistoryByWeekContract {

    public interface View extends MVPView {

        void showData(ArrayList<HistoryRevenueSummaryByDay> mHistories);

        void showError(@Nullable String message);
    }

    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String startDate, String endDate);
    }
}
