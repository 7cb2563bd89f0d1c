/*
 * Fetches the details of one deposit by id from the API service and reports the first record to
 * the attached view. The request runs on the io scheduler, the callbacks run on the ui scheduler,
 * and the subscription is added to the shared composite disposable.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class DepositHistoryDetailPresenter<V extends DepositHistoryDetailContract.View>
        extends BasePresenter<V> implements DepositHistoryDetailContract.Presenter<V>{

    @Inject
    public DepositHistoryDetailPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void loadData(int id) {
        getCompositeDisposable()
                .add(getDataManager()
                        .getApiService()
                        .getDepositDetailHistory(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // Data arrives as a list and only its first element is shown;
                            // isDataNotEmpty guards the get(0) call. Otherwise the server message
                            // goes to the view.
                            if(response.isNotError() && response.isDataNotEmpty()){
                                getMvpView().showData(((ArrayList<DepositHistoryDetail>)response.getData()).get(0));
                            }else {
                                getMvpView().showError(response.getMessage());
                            }
                        }, error -> {
                            // Failed requests send null, so the activity shows its network error
                            // text.
                            getMvpView().showError(null);
                        })
                );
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
