/*
 * Pairs the deposit history screen's view and presenter: loadData takes a page number, and the
 * presenter answers with showData carrying that page's rows or showError with a message that may
 * be null.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class DepositHistoryContract {
    public interface View extends MVPView {
        void showData(ArrayList<DepositHistoryDetail> data);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page);
    }
}
