/*
 * Loads one page of the deposit history from the API service and passes the outcome to the
 * attached view. The constructor supplies the data manager, schedulers and disposable container,
 * and a view must be attached through onAttach before loadData so the callbacks have a view to
 * call.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class DepositHistoryPresenter<V extends DepositHistoryContract.View>
        extends BasePresenter<V> implements DepositHistoryContract.Presenter<V>{

    @Inject
    public DepositHistoryPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    /**
     * Requests the given page (from 1) of up to 10 entries. The call runs on the io scheduler
     * and the result arrives on the ui scheduler, so the view may be touched in the callbacks.
     */
    @Override
    public void loadData(int page) {
        // The subscription joins the composite disposable handed in by the constructor, alongside
        // any others the base presenter holds.
        getCompositeDisposable()
                .add(getDataManager()
                        .getApiService()
                        .getDepositsHistory(page, 10)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // Rows are shown only when the response is not an error and its data
                            // is non-null; otherwise the server message, possibly null, goes to
                            // showError.
                            if(response.isNotError() && response.getData() != null){
                                getMvpView().showData(response.getData());
                            }else {
                                getMvpView().showError(response.getMessage());
                            }
                        }, error -> {
                            // Transport or parsing failures pass null, leaving the view to choose
                            // its own fallback text.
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
