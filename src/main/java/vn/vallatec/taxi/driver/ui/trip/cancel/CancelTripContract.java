/*
 * Pairs the cancel-trip view with its presenter: the presenter runs the cancel confirmation and
 * reports back through showData, with isTripContinue echoing which route was taken.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CancelTripContract {

  public interface View extends MVPView {

    void showData(DataParser<?> dataParser, boolean error, boolean isTripContinue);
  }

  @ActivityScope
  public interface Presenter<V extends View> extends MVPPresenter<V> {
    void gotoHome(boolean isTripContinue, int requestId);
  }
}
