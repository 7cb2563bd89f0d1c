/*
 * Pairs the revenue wallet screen with its presenter. The presenter starts the wallet and bank
 * loads, and the view receives their results through showData, showDataBanks and showError.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RevenueWalletContract {
    public interface View extends MVPView {

        void showData(WalletModel data);

        void showDataBanks(DataParser<ArrayList<BankModel>> data);

        void showError(@Nullable String error);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadBanks();

        void loadData();
    }
}
