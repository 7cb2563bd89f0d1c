/*
 * Drives the OTP step shared by driver registration and password reset. Each public method picks
 * one of two API calls by the driverRegister flag, runs it on the io scheduler, switches to the ui
 * scheduler and passes the outcome to the attached view. Every subscription is added to the
 * CompositeDisposable held by BasePresenter. A thrown error always reaches the view as a null
 * payload with the failure flag set. The reset branch of generateOTP chains two requests, building
 * the second from a value taken out of the first reply.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.AuthenUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ForgotCheckOTPPresenter<V extends ForgotCheckOTPContract.View> extends BasePresenter<V> implements ForgotCheckOTPContract.Presenter<V> {

    /**
     * Activity context; it is used only to look up the fallback retry message in the reset branch
     * of generateOTP.
     */
    private final Context context;

    @Inject
    public ForgotCheckOTPPresenter(@ActivityContext Context context, DataManager dataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(dataManager, mSchedulerProvider, mCompositeDisposable);
        this.context = context;
    }


    @Override
    public void checkOTP(boolean driverRegister, String phoneNumber, String otp) {
        // Registration and reset verify against different endpoints; only the registration call
        // takes the fixed "2" argument and a trailing null.
        if (driverRegister) {
            getCompositeDisposable().add(getDataManager().getApiService().verifyOTPRegistration(phoneNumber, "2", otp, null).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                // The view receives the whole parsed reply plus a fail flag that is the inverse of
                // isNotError, so it can still read the server's message on failure.
                getMvpView().showVerifyOTPData(dataParser, !dataParser.isNotError());
            }, throwable -> getMvpView().showVerifyOTPData(null, true)));
        } else {
            getCompositeDisposable().add(getDataManager().getApiService().verifyOTPForgotPass(phoneNumber, otp).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                getMvpView().showVerifyOTPData(dataParser, !dataParser.isNotError());
            }, throwable -> getMvpView().showVerifyOTPData(null, true)));
        }
    }

    @Override
    public void generateOTP(boolean driverRegister, String phoneNumber) {
        // A successful registration request sends the view no message, only fail=false; a server
        // error forwards the server's own message with fail=true.
        if (driverRegister) {
            getCompositeDisposable().add(getDataManager().getApiService().generateOTPRegistration(phoneNumber, "2", null).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                if (dataParser.isNotError()) {
                    getMvpView().showGenerateOTPData(null, false);
                } else {
                    getMvpView().showGenerateOTPData(dataParser.getMessage(), true);
                }
            }, throwable -> getMvpView().showGenerateOTPData(null, true)));
        } else {
            // The first request fetches a value used to build the second; flatMap runs the second
            // on the same io chain, so a failure in either request ends in the single error
            // handler below.
            getCompositeDisposable().add(getDataManager().getApiService().generateAuthForgotPass(phoneNumber, "2").flatMap(new Function<DataParser<ArrayList<ForgotPassModel>>, ObservableSource<DataParser<ArrayList<ForgotPassModel>>>>() {
                @Override
                public ObservableSource<DataParser<ArrayList<ForgotPassModel>>> apply(DataParser<ArrayList<ForgotPassModel>> forgotPassModelDataParser) {
                    if (forgotPassModelDataParser.isNotError()) {
                        // Takes the first item's message, runs it through AuthenUtil.decrypt and
                        // then getRandomKey. An error-free reply with an empty data list makes
                        // get(0) throw, and RxJava routes that to the throwable handler.
                        String keyDecrypt = AuthenUtil.getRandomKey(AuthenUtil.decrypt(forgotPassModelDataParser.getData().get(0).getMessage()));
                        if (!StringUtils.isEmpty(keyDecrypt)) {
                            // With a non-empty key, the encrypted result of insertKey is sent, and
                            // the second reply replaces the first one downstream.
                            return getDataManager().getApiService().generateOTPForgotPass(phoneNumber, AuthenUtil.encrypt(AuthenUtil.insertKey(keyDecrypt)), "2");
                        }
                        // An empty key sends no second request; the first reply is re-emitted with
                        // its error set to 1 instead.
                        forgotPassModelDataParser.setError(1);
                        return Observable.fromCallable(() -> forgotPassModelDataParser);
                    } else {
                        // A server error from the first request goes straight to the subscriber
                        // unchanged.
                        return Observable.fromCallable(() -> forgotPassModelDataParser);
                    }
                }
            }).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                // A successful reply shows its first item's message. An empty list and a server
                // error both fall back to the generic retry string; the server error uses it only
                // when the server sent no message.
                if (dataParser.isNotError()) {
                    if (dataParser.isDataNotEmpty()) {
                        getMvpView().showGenerateOTPData(dataParser.getData().get(0).getMessage(), false);
                    } else {
                        getMvpView().showGenerateOTPData(context.getString(R.string.required_failed_please_try_again), true);
                    }
                } else {
                    getMvpView().showGenerateOTPData(StringUtils.isEmpty(dataParser.getMessage()) ? context.getString(R.string.required_failed_please_try_again) : dataParser.getMessage(), true);
                }
            }, throwable -> getMvpView().showGenerateOTPData(null, true)));
        }
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
