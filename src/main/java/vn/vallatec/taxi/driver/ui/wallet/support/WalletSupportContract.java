package vn.vallatec.taxi.driver.ui.wallet.support;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

/**
 * Pairs the view and presenter interfaces of the wallet support screen: loadData answers through
 * showData or showError, and createSupport answers through showDataSubmit, which gets null when
 * the request fails outright.
 */
public class WalletSupportContract {
    public interface View extends MVPView {
        void showData(ArrayList<WalletSupportModel> data);

        void showDataSubmit(DataParser<?> parser);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();

        /**
         * Only the ids for the chosen type are used: type 1 sends historyIncomeId and withdrawId,
         * and any other type sends historyWalletId.
         */
        void createSupport(int type, String typeId, String subject, String content, String historyIncomeId, String withdrawId, String historyWalletId);
    }
}
