package vn.vallatec.taxi.driver.ui.user.signup.pass;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

/**
 * Password step of a new sign-up: creating the password creates the registration record.
 */
public class SignUpPasswordContract {
    public interface View extends MVPView {
        /**
         * dataParser is null when the request itself failed.
         */
        void showDataCreatePass(DataParser<RegistrationInfoModel> dataParser);
    }

    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void createPass(String phone, String password, String provinceId, String invitationCode);
    }
}
