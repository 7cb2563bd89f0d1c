/*
 * Contract for the phone step of driver sign-up. The view shows province lists, phone-check
 * results, errors and a prefilled invite code. The presenter loads that data from the launching
 * intent and checks a phone number against an optional invite code and a chosen province.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.ProvinceModel;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SignUpPhoneContract {

    public interface View extends MVPView {
        void showCheckPhoneData(DataParser<?> dataParser);
        void showData(ArrayList<ProvinceModel> provinceModels);
        void showError(@Nullable String message);
        void showInviteCode(String code);
    }

    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void checkPhone(String inviteCode, String phone, String provinceId);
        void loadData(Intent intent);
    }
}
