/*
 * Drives the profile screen by calling the API through the DataManager. Each request runs on the
 * I/O scheduler and delivers its result on the UI scheduler to the attached view. Every
 * subscription is added to the CompositeDisposable held by BasePresenter. The result callbacks
 * call getMvpView() without a null check, so a view must be attached through onAttach before
 * loadProfile or updatePass is called.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ProfilePresenter<V extends ProfileContract.View>
        extends BasePresenter<V>
        implements ProfileContract.Presenter<V> {
    private final Context context;

    @Inject
    public ProfilePresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable,
                            @ActivityContext Context context) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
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
    public void loadProfile() {
        getCompositeDisposable().add(
                getDataManager()
                .getApiService().getProfile()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // Only the first element of the returned list is shown. An error flag or an
                    // empty list goes to showError with the server's message instead.
                    if(data.isNotError() && data.isDataNotEmpty()) {
                        getMvpView().showData(data.getData().get(0));
                    } else {
                        getMvpView().showError(data.getMessage());
                    }

                }, throwable -> {
                    // A transport or parsing failure carries no server message, so the view
                    // receives null and must supply its own text.
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void updatePass(String oldPass, String newPass) {
        getCompositeDisposable().add(
                getDataManager()
                        .getApiService().updatePassword(md5.encodeMd5(oldPass),md5.encodeMd5(newPass))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            // The server message is shown whether or not the update succeeded,
                            // because no error flag is checked here, unlike in loadProfile.
                            getMvpView().showUpdatePass(data.getMessage());
                        }, throwable -> {
                            // A null message tells showUpdatePass that the request itself failed.
                            getMvpView().showUpdatePass(null);
                        }));
    }
}
