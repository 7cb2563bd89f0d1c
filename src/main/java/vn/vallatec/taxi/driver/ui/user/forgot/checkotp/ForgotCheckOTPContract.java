/*
 * Pairs the view and presenter of the OTP step: the presenter sends or checks a code for a phone
 * number, with isRegister choosing the flow, and it answers through the two view callbacks, each
 * of which carries an error flag.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ForgotCheckOTPContract {

    public interface View extends MVPView {

        void showGenerateOTPData(@Nullable String message,boolean isError);

        void showVerifyOTPData(DataParser<?> data,boolean isError);

    }

    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void generateOTP(boolean isRegister,String phone);

        void checkOTP(boolean isRegister,String phone, String otp);

    }

}
