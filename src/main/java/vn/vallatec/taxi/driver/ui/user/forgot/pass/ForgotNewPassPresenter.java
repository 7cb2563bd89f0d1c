/*
 * Sends the user's new password for either driver registration or password reset and reports the
 * result to the attached view. The password passes through md5.encodeMd5 before it is sent. The
 * request runs on the io scheduler and its result is delivered on the ui scheduler. The
 * subscription joins the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ForgotNewPassPresenter<V extends ForgotNewPassContract.View> extends BasePresenter<V> implements ForgotNewPassContract.Presenter<V> {
    @Inject
    public ForgotNewPassPresenter(DataManager dataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(dataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void updatePass(boolean driverRegister, String phoneNumber, String otp, String password) {
        // The registration endpoint takes no OTP; only the reset endpoint sends the otp the user
        // entered on the earlier step.
        if (driverRegister) {
            getCompositeDisposable().add(getDataManager().getApiService().updatePassForgotRegister(phoneNumber, "2", md5.encodeMd5(password)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                // A reply reaches the view with loadFail set to the inverse of isNotError; a
                // thrown error arrives as null with loadFail true.
                getMvpView().showData(dataParser, !dataParser.isNotError());
            }, throwable -> getMvpView().showData(null, true)));
        } else {
            getCompositeDisposable().add(getDataManager().getApiService().updatePassForgot(phoneNumber, otp, md5.encodeMd5(password), "2").subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                getMvpView().showData(dataParser, !dataParser.isNotError());
            }, throwable -> getMvpView().showData(null, true)));
        }
    }
}
