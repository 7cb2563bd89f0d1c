/*
 * Loads one inbox message through the API service on the io scheduler and delivers the result to
 * the attached view on the ui scheduler. The subscription is added to the composite disposable
 * passed in at construction. Every emission leads to exactly one call: showData on success, or
 * showError otherwise.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InboxDetailPresenter<V extends InboxDetailContract.View> extends BasePresenter<V> implements InboxDetailContract.Presenter<V> {

    @Inject
    public InboxDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadInboxDetail(String messageInboxId) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .inboxDetail(messageInboxId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((DataParser parser) -> {
                    // Success needs both a clear error flag and non-empty data. Only the first
                    // element of the data list is cast to InboxModel and shown; any further
                    // elements are ignored.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData((InboxModel) ((ArrayList) parser.getData()).get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }
}
