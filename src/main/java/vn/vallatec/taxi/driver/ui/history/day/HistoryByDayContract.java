/*
 * Defines the two roles of the single-day history screen. The view shows a revenue summary with a
 * trip list, or an error. The presenter fetches both for one date string.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HistoryByDayContract {
    public interface View extends MVPView {
        void showData(HistoryRevenueSummaryByDay summary, ArrayList<HistoryByDayModel> models);
        void showError(@Nullable String message);
    }

    @FragmentScope
    public interface Presenter<V extends HistoryByDayContract.View>extends MVPPresenter<V> {
        /**
         * The fragment passes the selected date formatted as zero-padded year-month-day.
         */
        void loadData(String date);
    }
}
