/*
 * Fetches one support item for the detail screen through the data manager's API service and
 * reports the result to the attached view. The request runs on the io scheduler and its result is
 * delivered on the ui scheduler. The subscription is added to the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SupportDetailPresenter<V extends SupportDetailContract.View> extends BasePresenter<V> implements SupportDetailContract.Presenter<V> {
    @Inject
    public SupportDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void supportDetail(String url) {
        // Drops a single leading slash, so "/help/1" is requested as "help/1". A second leading
        // slash would remain.
        if(url.startsWith("/"))
            url = url.substring(1);

        getCompositeDisposable().add(getDataManager().getApiService().getSupportDetail(url)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // Only a non-error response with data shows content, and only its first
                    // element. Otherwise the server's message, which may be empty, goes to
                    // showError. A thrown error sends null instead.
                    if(data.isNotError() && data.isDataNotEmpty())
                        getMvpView().showData(data.getData().get(0));
                    else
                        getMvpView().showError(data.getMessage());
                }, error -> getMvpView().showError(null)));
    }
}
