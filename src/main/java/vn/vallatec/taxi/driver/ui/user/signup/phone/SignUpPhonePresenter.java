/*
 * Presenter for the sign-up phone step that talks to the backend through DataManager's API service
 * and reports back to the attached view. loadData starts the province request and, in parallel,
 * asks Firebase Dynamic Links whether the launching intent carries a link; if it does, the link is
 * sent to the backend to look up an invite code to prefill. checkPhone picks one of two endpoints
 * depending on whether an invite code was given. Every request runs on the io scheduler, delivers
 * on the ui scheduler and is added to the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.registration.InviteCodeModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SignUpPhonePresenter<V extends SignUpPhoneContract.View>
        extends BasePresenter<V>
        implements SignUpPhoneContract.Presenter<V> {

    /**
     * Used as the owning activity for the Dynamic Links success listener, so that listener is
     * removed when the activity stops.
     */
    private final Activity context;

    @Inject
    public SignUpPhonePresenter(Activity context,
                                DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    private void getInviteCode(String dynamicLink) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getDynamicLinkRegistration(dynamicLink, 2)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Only the first returned invite code is used, and only when the response has
                    // no error and a non-empty data list; in all other cases the field is left as
                    // it is.
                    if (response.isNotError() && response.isDataNotEmpty()) {
                        ArrayList<InviteCodeModel> inviteCodes = response.getData();
                        getMvpView().showInviteCode(inviteCodes.get(0).getInviteCode());
                    }
                }));
    }

    private void getProvinces() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getProvincesRegistration(2)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A response that carries an error passes its message to showError, while a
                    // transport failure passes null, which the view replaces with its generic
                    // network message.
                    if (response.isNotError()) {
                        getMvpView().showData(response.getData());
                    } else {
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }

    @Override
    public void loadData(Intent intent) {
        getProvinces();
        // The province request is already running when the link lookup starts, and the two
        // complete independently; the invite code may arrive before or after the provinces.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(context, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }

                    if (deepLink != null) {
                        getInviteCode(deepLink.toString());
                    }
                });
    }

    @Override
    public void checkPhone(String inviteCode, String phone, String provinceId) {
        String service;
        // Example: an empty invite code selects the check_phone_exist endpoint and sends null in
        // place of the code; "ABC" selects check_phone_invitation_code and sends "ABC".
        if (StringUtils.isEmpty(inviteCode)) {
            service = "driver_registration/check_phone_exist";
        } else {
            service = "driver_registration/check_phone_invitation_code";
        }
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkPhoneRegistration(service, phone, 2, provinceId, StringUtils.isEmpty(inviteCode) ? null : inviteCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getMvpView().showCheckPhoneData(response),
                        throwable -> getMvpView().showCheckPhoneData(null)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
