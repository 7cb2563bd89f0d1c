/*
 * Fetches one revenue transaction by id from the API service and passes the outcome to the
 * attached view.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueHistoryDetailPresenter<V extends RevenueHistoryDetailContract.View> extends BasePresenter<V> implements RevenueHistoryDetailContract.Presenter<V> {
    @Inject
    public RevenueHistoryDetailPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void loadData(int id) {
        // The request runs on the io scheduler and delivers results on the ui scheduler. Its
        // subscription joins the composite disposable, so it is disposed together with the rest of
        // that composite.
        getCompositeDisposable().add(getDataManager().getApiService().getRevenuesHistoryDetail(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Only the first element of a successful, non-empty response is shown; an
                    // error flag or empty data sends the server message instead.
                    if(response.isNotError() && response.isDataNotEmpty()){
                        getMvpView().showData(response.getData().get(0));
                    }else{
                        getMvpView().showError(response.getMessage());
                    }
                }, error ->{
                    // A stream failure passes null, which the screen replaces with its network
                    // error text.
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
