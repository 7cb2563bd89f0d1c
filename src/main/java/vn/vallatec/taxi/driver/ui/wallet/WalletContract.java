/*
 * Pairs the wallet screen's view and presenter interfaces: the presenter's loadData answers by
 * calling showData with a single WalletModel or showError with a message that may be null.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WalletContract {
    public interface View extends MVPView {
        void showData(WalletModel data);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
    }
}
