/*
 * Sends the search screen's two requests to the API service from the data manager and hands the
 * replies to the attached view. Each request runs on the io scheduler, is delivered on the ui
 * scheduler, and has its subscription added to the composite disposable held by the base
 * presenter. Network failures reach the view as an error with a null message.
 */
package vn.vallatec.taxi.driver.ui.search;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SearchPresenter<V extends SearchContract.View> extends BasePresenter<V> implements SearchContract.Presenter<V> {
    @Inject
    public SearchPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void getSearchDataByID(String id) {
        getCompositeDisposable().add(
                getDataManager()
                        .getApiService()
                        .getSearchDataByID(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(searchData -> {
                                    // The whole reply is passed on, error or not; the view decides
                                    // between the note and the server message.
                                    getMvpView().showDataDetail(searchData);
                                },
                                throwable -> {
                                    getMvpView().showErrorDetail(null);
                                }));
    }

    /**
     * onAttach and onDetach only defer to the base presenter.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void search(String query) {
        getCompositeDisposable().add(
                getDataManager()
                        .getApiService()
                        .search(query)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(loadPlaceSearchData -> {
                                    // A reply flagged as an error carries its server message to
                                    // the view; a successful one passes only its list.
                                    if (loadPlaceSearchData.isNotError()) {
                                        getMvpView().showData(loadPlaceSearchData.getData());
                                    } else {
                                        getMvpView().showError(loadPlaceSearchData.getMessage());
                                    }

                                },
                                throwable -> {
                                    getMvpView().showError(null);
                                }));
    }
}
