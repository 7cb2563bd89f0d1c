/*
 * Pairs a view and a presenter for the nearby-operators screen: the presenter loads operators
 * around a coordinate within a radius and answers through showData or showError on the attached
 * view.
 */
package vn.vallatec.taxi.driver.ui.operator;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class OperatorAroundContract {

    public interface View extends MVPView {
        void showData(ArrayList<OperatorModel> dataList);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * OperatorsAroundActivity passes radius in kilometres, one of 5, 10 or 15.
         */
        void loadData(double lat, double lng, int radius);
    }
}
