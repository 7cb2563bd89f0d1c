/*
 * Defines the two sides of the trip e-contract screen: a view that receives a contract or an
 * error, and a presenter that loads by trip id.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripEContractContract {

    public interface View extends MVPView {
        void showData(EContract eContract);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);
    }
}
