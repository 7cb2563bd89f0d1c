/*
 * Runs the address-search screen's two server lookups, a text search near a coordinate and a
 * place-detail fetch by id, and passes each outcome to the attached view. Both follow one pattern:
 * the call runs on the io scheduler, the result is delivered on the ui scheduler, and the
 * subscription is added to the CompositeDisposable given at construction. A view must still be
 * attached when a response arrives, because every branch calls getMvpView().
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SearchAddressPresenter<V extends SearchAddressContract.View> extends BasePresenter<V> implements SearchAddressContract.Presenter<V>{
    @Inject
    public SearchAddressPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadPlaceDetail(String placeId, String tag) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .placeDetail(placeId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataResponse -> {
                    // A response counts as success only when it is error-free and carries data; an
                    // error-free but empty response goes to the failure branch with its message.
                    // The tag is passed back unchanged so the view can tell which request
                    // answered.
                    if(dataResponse.isNotError() && dataResponse.isDataNotEmpty()){
                        getMvpView().showDataPlaceDetail(dataResponse.getData(), false, null, tag);
                    } else {
                        getMvpView().showDataPlaceDetail(null, true, dataResponse.getMessage(), tag);
                    }
                }, throwable -> getMvpView().showDataPlaceDetail(null, true, throwable.getMessage(), tag))
        );
    }

    @Override
    public void loadSearch(String input, double latitude, double longitude) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .searchAddress(input, latitude, longitude)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataResponse -> {
                    // Same success rule as the detail lookup. Stream errors reach the second
                    // subscribe callback and are shown with the throwable's message.
                    if(dataResponse.isNotError() && dataResponse.isDataNotEmpty()){
                        getMvpView().showDataSearch(dataResponse.getData(), false, null);
                    } else {
                        getMvpView().showDataSearch(null, true, dataResponse.getMessage());
                    }
                }, throwable -> getMvpView().showDataSearch(null, true, throwable.getMessage()))
        );
    }
}
