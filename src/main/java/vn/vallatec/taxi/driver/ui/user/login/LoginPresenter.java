/*
 * Runs the driver sign-in requests and turns each server reply into the next screen. Every call
 * sends an API request on the io scheduler, handles the reply on the ui scheduler, and adds the
 * subscription to the composite disposable held by the base presenter. Results reach the attached
 * view only through gotoIntent on success or showError on failure. A transport error passes null,
 * so the view falls back to its network error text. Successful replies also write token, company,
 * login or taxi code data into the cache data model that later screens read.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;
import android.content.Intent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class LoginPresenter<V extends LoginContract.View> extends BasePresenter<V> implements LoginContract.Presenter<V> {

    /**
     * Activity context, used only to build the intents handed back to the view.
     */
    private final Context context;

    @Inject
    public LoginPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, @ActivityContext Context context) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
    }

    /**
     * Checks the phone number for this device against the company id held in the cache, then picks
     * the next screen. On error code 0 the token and API url from the reply are cached before any
     * intent is built.
     */
    @Override
    public void checkPhone(String phone, String idDevice) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkPhone("hbx/driver/authorize",
                        phone,
                        getCacheDataModel().getCompanyIdResource(),
                        idDevice,
                        "android")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    if (model.getError() == 0) {
                        getCacheDataModel().setAccessToken(model.getToken());
                        getCacheDataModel().setUrlApi(model.getUrl());

                        Intent intent;
                        // Prefers the phone the server returns; an empty one falls back to what
                        // the user typed.
                        String realPhone = StringUtils.isEmpty(model.getPhone()) ? phone : model.getPhone();
                        // A registration flag of 1 takes priority over the company list and opens
                        // password entry in registration mode.
                        if (model.getDriverRegistration() == 1) {
                            intent = LoginUserActivity.newIntent(context, realPhone, model.getRoles(), true);
                        } else {
                            if (model.getData() != null) {
                                // Exactly one company is saved as the current company, so no list
                                // is shown. An empty list is not size 1, so it also goes to the
                                // company list screen.
                                if (model.getData().size() == 1) {
                                    CompanyModel data = model.getData().get(0);
                                    getCacheDataModel().setCompanyInfo(data.getId(), data.getName(), data.getColorPrimary(), data.getColorPrimaryDark(), data.getColorButton());
                                    intent = LoginUserActivity.newIntent(context, realPhone, model.getRoles(), false);
                                } else {
                                    intent = CompanyListActivity.newIntent(context, realPhone, model.getRoles(), model.getData());
                                }
                            } else {
                                intent = LoginUserActivity.newIntent(context, realPhone, model.getRoles(), false);
                            }
                        }
                        getMvpView().gotoIntent(intent);
                    } else {
                        getMvpView().showError(model.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }

    /**
     * Sends the password login; the password arrives already hashed by the caller. Registration
     * logins go to a separate endpoint and open sign-up with the returned registration info.
     * Normal logins need result 1 and then open home.
     */
    @Override
    public void login(boolean isRegistration, String username, String phone, String roleId) {
        if (isRegistration) {
            getCompositeDisposable().add(getDataManager().getApiService().registrationLogin("driver_registration/login",
                    username,
                    2,
                    phone
            ).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(model -> {
                if (model.isNotError()) {
                    // The cast assumes the reply data is a RegistrationInfoModel.
                    Intent intent = SignUpActivity.newIntent(context, (RegistrationInfoModel) model.getData(), true);
                    getMvpView().gotoIntent(intent);
                } else {
                    getMvpView().showError(model.getMessage());
                }
            }, throwable -> {
                getMvpView().showError(null);
            }));
        } else {
            getCompositeDisposable().add(getDataManager().getApiService().login(username,
                    phone,
                    roleId)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(model -> {
                        if (model.getResult() == 1) {
                            // Caches the session; the stored phone falls back to the typed
                            // username when the reply has none.
                            getCacheDataModel().saveLogin(StringUtils.isEmpty(model.getPhone()) ? username : model.getPhone(),
                                    model.getDriverType(), model.getFullName(), model.getToken(), model.getDriverId(), model.getTaxiCode());
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("isLogin", true);
                            // These flags ask Android to clear the existing activity stack when
                            // home starts.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.putExtra("UserInfoActivity:checkReady", true);
                            getMvpView().gotoIntent(intent);
                        } else {
                            getMvpView().showError(model.getMessage());
                        }
                    }, throwable -> {
                        getMvpView().showError(null);
                    }));
        }
    }

    /**
     * Logs in with a taxi code alone. On success the trimmed code is cached, while the request
     * itself carries the text as typed.
     */
    @Override
    public void loginByTaxiCode(String taxiCode) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .loginByTaxiCode(taxiCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    if (model.isNotError()) {
                        getCacheDataModel().setTaxiCode(taxiCode.trim());
                        Intent intent = new Intent(context, HomeActivity.class);
                        // Home starts in a new task; the two extras mark a ready check and a
                        // password-less login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("UserInfoActivity:checkReady", true);
                        intent.putExtra("UserInfoActivity:checkLoginNoPass", true);
                        getMvpView().gotoIntent(intent);
                    } else {
                        getMvpView().showError(model.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showError(null);
                }));
    }

    /**
     * Only delegates to the base presenter.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
