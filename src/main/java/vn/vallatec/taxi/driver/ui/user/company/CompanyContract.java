/*
 * Defines the view and presenter roles for the company-choice screen: the presenter fetches
 * companies for a phone number and answers the view with either a list or an error message.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CompanyContract {
    public interface View extends MVPView {
        void showData(ArrayList<CompanyModel> data);
        /**
         * A null or empty message makes the activity fall back to its generic network error text.
         */
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadCompany(String phone);
    }
}
