package vn.vallatec.taxi.driver.ui.user.signup.pass;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Sends the new password (as md5, like the other registration calls) and reports the created
 * registration to the view on the UI thread. Any error is passed on as a null result.
 */
public class SignUpPasswordPresenter<V extends SignUpPasswordContract.View> extends BasePresenter<V>
        implements SignUpPasswordContract.Presenter<V> {

    @Inject
    public SignUpPasswordPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void createPass(String phone, String password, String provinceId, String invitationCode) {
        // An empty invitation code is sent as null, which leaves it out of the form body.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .createPassRegistration(2, phone, md5.encodeMd5(password), provinceId,
                        StringUtils.isEmpty(invitationCode) ? null : invitationCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> getMvpView().showDataCreatePass(result), throwable -> getMvpView().showDataCreatePass(null)));
    }
}
