/*
 * Each of the three requests makes one API call through the DataManager. The call runs on the io
 * scheduler and its result is delivered on the UI scheduler. The result then goes to the attached
 * view's showData or showError. Every subscription is added to the shared CompositeDisposable.
 * about and termOfUse also require non-empty data before calling showData, while loadSupports
 * checks only the error flag. A thrown error becomes showError(null), which the views turn into
 * their generic network message.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SupportPresenter<V extends SupportContract.View> extends BasePresenter<V> implements SupportContract.Presenter<V> {
    private final Context context;

    @Inject
    public SupportPresenter(DataManager manager, SchedulerProvider provider, CompositeDisposable disposable, @ActivityContext Context context) {
        super(manager, provider, disposable);
        this.context = context;
    }

    @Override
    public void about() {
        // The subscription is added to the composite so that it is held with the presenter's other
        // work.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .about()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Both checks must pass, which is why AboutActivity can safely read index 0.
                    if (response.isNotError() && response.isDataNotEmpty()) {
                        getMvpView().showData(response.getData());
                    } else {
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> {
                    // A null message makes the view use its fallback network error string.
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void loadSupports() {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getSupports()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // There is no emptiness check here, so SupportActivity's showData has to cope
                    // with a null or empty list.
                    if (response.isNotError()) {
                        getMvpView().showData(response.getData());
                    } else {
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void onAttach(V mvpView) {
        // Only delegates to the base presenter, which keeps the view for the callbacks above.
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void termOfUse() {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .termsOfUse("terms-of-use", "2")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Requiring non-empty data here keeps PrivacyActivity's read of index 0 in
                    // range.
                    if (response.isNotError() && response.isDataNotEmpty()) {
                        getMvpView().showData(response.getData());
                    } else {
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> {
                    // Network or parsing failures all reach the view as a null message.
                    getMvpView().showError(null);
                }));
    }
}
