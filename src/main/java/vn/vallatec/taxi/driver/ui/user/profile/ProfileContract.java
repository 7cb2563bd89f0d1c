/*
 * Defines the two roles of the profile screen: the presenter loads the profile or changes the
 * password, and it reports results back through the view's three display callbacks.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.ProfileModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ProfileContract {

    public interface View extends MVPView {
        void showData(ProfileModel profileModel);
        /**
         * The error is null when the request itself failed and no server message exists.
         */
        void showError(@Nullable String error);
        void showUpdatePass(String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        public void loadProfile();
        void updatePass(String oldPass,String newPass);
    }

}
