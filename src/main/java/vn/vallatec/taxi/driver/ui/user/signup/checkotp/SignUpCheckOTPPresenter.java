/*
 * Sends the sign-up OTP requests to the API and passes the replies to the view. Each call runs on
 * the io scheduler and delivers on the ui scheduler, so the view callbacks run on the main thread.
 * A failed request is reported as a null reply. The fragment uses that null to show its network
 * error message.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SignUpCheckOTPPresenter<V extends SignUpCheckOTPContract.View> extends BasePresenter<V>
        implements SignUpCheckOTPContract.Presenter<V> {
    @Inject
    public SignUpCheckOTPPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void generateOTP(String phone,String provinceId) {
        // The subscription is stored in the shared CompositeDisposable, and the error handler
        // calls the same view method with null instead of passing the exception on.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .generateOTPRegistration(phone,"2",provinceId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> getMvpView().showGenerateOTPData(result),throwable -> getMvpView().showGenerateOTPData(null)));
    }

    @Override
    public void checkOTP(String phone, String otp,String provinceId) {
        // Sends the phone, the entered code and the province together; the reply or null goes to
        // showCheckOTPData.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .verifyOTPRegistration(phone,"2",otp,provinceId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> getMvpView().showCheckOTPData(result),throwable -> getMvpView().showCheckOTPData(null)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
