/*
 * Pairs the day-history screen with its presenter: the view receives either a trip list or an
 * error message, and the presenter loads trips for a date string.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HistoryByDayContract {
    public interface View extends MVPView {
        void showData(ArrayList<HistoryByDayModel> data);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * The date arrives in the form shown in the screen title and is converted by the
         * presenter.
         */
        void loadData(String date);
    }
}
