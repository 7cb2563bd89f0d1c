/*
 * Declares the contract between the login screens and their presenter. The view can only show an
 * error or receive the next screen's intent. The presenter offers a phone check, a password login
 * and a taxi-code login.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Intent;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class LoginContract {

    public interface View extends MVPView {

        void showError(@Nullable String message);

        void gotoIntent(Intent intent);

    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void checkPhone(String phone, String idDevice);

        void login(boolean isRegistration, String username, String phone, String roleId);

        void loginByTaxiCode(String taxiCode);

    }

}
