/*
 * Pairs the two sides of the new-password step: the presenter's updatePass sends the request, and
 * the view gets the reply through showData, with loadFail true on failure and a null dataParser
 * when the request itself threw.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ForgotNewPassContract {
    public interface View extends MVPView {
        void showData(DataParser<?> dataParser, boolean loadFail);
    }


    @FragmentScope
    public interface Presenter<V extends ForgotNewPassContract.View> extends MVPPresenter<V> {
        void updatePass(boolean driverRegister, String phoneNumber, String otp, String password);
    }
}
