/*
 * Contract for the support screens. Each activity implements View and receives results through
 * showData or showError. Each Presenter method requests one kind of support content.
 */
package vn.vallatec.taxi.driver.ui.support;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SupportContract {
    public interface View extends MVPView {
        void showData(ArrayList<SupportModel> data);
        /**
         * A null message asks the view to show its own generic error text.
         */
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void about();
        void loadSupports();
        void termOfUse();
    }
}
