/*
 * Defines the contract between the operator-driver list screen and its presenter. The view calls
 * loadData, and the presenter replies with showData on success or with showError, whose message
 * may be null.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;
import vn.vallatec.taxi.driver.di.scope.DialogScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class DriversOperatorContract {
    public interface View extends MVPView {
        void showData(ArrayList<DriverOperatorModel> data);
        void showError(@Nullable String err);
    }

    @DialogScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
    }
}
