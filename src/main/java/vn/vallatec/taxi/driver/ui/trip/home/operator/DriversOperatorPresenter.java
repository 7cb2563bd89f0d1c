/*
 * Loads the operator drivers for the cached location order id and reports the result to the view.
 * loadData fetches on the io scheduler, delivers on the ui scheduler and adds the subscription to
 * the composite disposable held by BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class DriversOperatorPresenter<V extends DriversOperatorContract.View> extends BasePresenter<V>
        implements DriversOperatorContract.Presenter<V> {
    @Inject
    public DriversOperatorPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .getDriversOperator(getCacheDataModel().getLocationOrderId())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            // A reply flagged as an error passes its message to showError. A
                            // thrown failure sends null, which the fragment replaces with its
                            // fallback text.
                            if (parser.isNotError()) {
                                getMvpView().showData(parser.getData());
                            } else {
                                getMvpView().showError(parser.getMessage());
                            }
        }, throwable -> {
            getMvpView().showError(null);
        }));
    }
}
