/*
 * Fetches the data for the recharge screen and the top-up link, running each API call on the IO
 * scheduler and delivering the result to the attached view on the UI scheduler. loadData combines
 * three requests with zip, so the view gets either one showData call with all three results or one
 * showError. createTopUpVnPay forwards the parsed response, or null on failure, to the view. Every
 * subscription is added to the composite disposable held by the base presenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RechargeDepositPresenter<V extends RechargeDepositContract.View> extends BasePresenter<V> implements RechargeDepositContract.Presenter<V>{
    @Inject
    public RechargeDepositPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void createTopUpVnPay(double amount) {
        // Both outcomes go to the same view method; a failed request passes null instead of
        // calling showError, so the view decides how to retry.
        getCompositeDisposable()
                .add(getDataManager()
                        .getApiService()
                        .createTopUpVnPay(amount)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(res -> getMvpView().showDataVnPayTopUp(res),
                                e -> getMvpView().showDataVnPayTopUp(null)));
    }

    @Override
    public void loadData() {
        // zip waits for one item from each of the three requests and packs them into an Object
        // array in the order settings, revenue, billing; if any request errors, the zipped stream
        // errors and the throwable handler runs.
        getCompositeDisposable().add(Observable.zip(
                getDataManager().getApiService().getSettingsWallet(),
                getDataManager().getApiService().getRevenue(),
                getDataManager().getApiService().getBillingDeposit(),
                (settings, revenue, billing) -> new Object[]{settings, revenue, billing})
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            // These casts rely on the array order set in the zip function above;
                            // reordering either place breaks them.
                            DataParser<WalletSettingModel> walletSettingModelDataParser = (DataParser<WalletSettingModel>) dataParser[0];
                            DataParser<ArrayList<WalletModel>> walletModelDataParser = (DataParser<ArrayList<WalletModel>>) dataParser[1];
                            DataParser<ArrayList<BillingModel>> billingModelDataParser = (DataParser<ArrayList<BillingModel>>) dataParser[2];
                            // Checks run in order and stop at the first failure, so only one error
                            // is shown, carrying the message of the first failing response.
                            if (!walletSettingModelDataParser.isNotError()) {
                                getMvpView().showError(walletSettingModelDataParser.getMessage());
                                return;
                            }
                            if (!walletModelDataParser.isNotError()) {
                                getMvpView().showError(walletModelDataParser.getMessage());
                                return;
                            }
                            // Billing uses a non-empty data check rather than the error flag, so
                            // an empty method list is also reported as an error.
                            if (!billingModelDataParser.isDataNotEmpty()) {
                                getMvpView().showError(billingModelDataParser.getMessage());
                                return;
                            }

                            // Only the first wallet of the revenue list is passed on, and the
                            // settings object is reduced to its wallet item.
                            getMvpView().showData(walletSettingModelDataParser.getData().getWallet(),
                                    walletModelDataParser.getData().get(0),
                                    billingModelDataParser.getData());

                        }, throwable -> getMvpView().showError(null)));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
