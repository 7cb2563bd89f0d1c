/*
 * Fetches the company list for a phone number and forwards the result to the attached view. The
 * request runs on the io scheduler and delivers on the ui scheduler. Its subscription is kept in
 * the shared composite disposable.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CompanyPresenter<V extends CompanyContract.View> extends BasePresenter<V> implements CompanyContract.Presenter<V> {
    private final Context context;

    @Inject
    public CompanyPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, @ActivityContext Context context) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
    }

    @Override
    public void loadCompany(String phone) {
        // The cached resource company id is sent along with the phone number.
        getCompositeDisposable().add(getDataManager().getApiService().getCompanyList(phone, getCacheDataModel().getCompanyIdResource())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only a response with no error flag and non-empty data counts as success.
                    // Anything else passes the server message, which may be empty, to showError.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> {
                    // Transport failures send null, so the view shows its generic network error.
                    getMvpView().showError(null);
                }));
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
