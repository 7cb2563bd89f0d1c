/*
 * Pairs the view and presenter interfaces of the terms screen. The presenter's loadData takes a
 * trip id and answers through showData with the parsed contract or through showError. A null
 * message there means no server text was available.
 */
package vn.vallatec.taxi.driver.ui.econtract.terms;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TermsOfEContract {

    public interface View extends MVPView {
        void showData(EContract eContract);
        void showError(@Nullable String error);
    }

    @ActivityScope
    public interface Presenter<V extends TermsOfEContract.View> extends MVPPresenter<V>{
        void loadData(String trip_id);
    }
}
