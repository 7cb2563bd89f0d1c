/*
 * Pairs the password check dialog's view and presenter. checkPass answers with showData, which
 * carries the raw DataParser so the view decides whether the check passed, or with showError,
 * whose message may be null.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ConfirmPassWalletContract {
    public interface View extends MVPView {
        void showData(DataParser<?> dataParser);

        void showError(@Nullable String message);
    }

    @FragmentScope
    public interface Presenter<V extends ConfirmPassWalletContract.View> extends MVPPresenter<V> {
        void checkPass(String password);
    }
}
