/*
 * Declares the two roles of the sign-up OTP screen. The presenter requests a code for a phone
 * number and province, or checks an entered code. The view gets each server reply, or null after a
 * failed request, through the matching callback.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SignUpCheckOTPContract {
    public interface View extends MVPView{
        void showGenerateOTPData(DataParser<?> baseData);
        void showCheckOTPData(DataParser<?> baseData);
    }

    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void generateOTP(String phone,String provinceId);
        void checkOTP(String phone,String otp,String provinceId);
    }
}
