/*
 * Pairs the wallet screen's view and presenter: the presenter's loadData fetches the wallet and
 * answers with either showData carrying the model or showError with a message that may be null.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeDepositContract {
    public interface View extends MVPView {
        void showData(WalletModel data);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
    }
}
