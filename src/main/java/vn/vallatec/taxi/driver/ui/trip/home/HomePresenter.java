/*
 * Runs the home screen's data and session work. Most public methods start one or more API calls
 * through the DataManager on the io scheduler and handle the results on the ui scheduler. Results
 * update the cache and preferences, show toasts or dialogs, or call back into the attached view.
 * After a successful refresh, refreshToken stores the user profile and, when a taxi code is
 * present, starts the FCM token update, price config, chat template, radio and form lookups, each
 * gated by the module list. checkActive validates the session and also starts the throttled stats
 * and heat map loads, which keep their timestamps in lastCheck and heatmapTime. Between onAttach
 * and onDetach the presenter is registered on the default EventBus and passes events to the view
 * on the main thread. Every Rx subscription goes into the CompositeDisposable handed to the base
 * presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.TripContinueEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.data.network.RetryWithDelay;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.bieumau33.BieuMau33Dialog;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.walkthrough.WalkThroughDialog;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Generic over the view type so the same presenter logic serves any view implementing
 * HomeContract.View; the view is reached only through getMvpView, so callbacks assume a view is
 * attached.
 */
public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V> implements HomeContract.Presenter<V> {
    /**
     * Set to true only inside refreshToken when the server returns result 1 with a socket URL;
     * nothing in this class sets it back to false, so isRefreshSuccess stays true for the
     * presenter's lifetime once a refresh has succeeded.
     */
    private boolean isRefreshTokenSuccess = false;
    /**
     * Held as AppCompatActivity because the support fragment manager is needed to show dialog
     * fragments; used for toasts, resources, the package manager and starting activities.
     */
    private final AppCompatActivity context;
    /**
     * Time in milliseconds of the last stats request; 0 means no request has been made yet, which
     * lets the first call through the five-minute throttle.
     */
    private long lastCheck;
    /**
     * Time in milliseconds of the last heat map scheduling; 0 means never scheduled, so the first
     * call always proceeds.
     */
    private long heatmapTime;

    @Inject
    public HomePresenter(Activity activity, DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        // The base presenter keeps these three collaborators and exposes them through
        // getDataManager, getSchedulerProvider and getCompositeDisposable.
        super(dataManager, schedulerProvider, compositeDisposable);
        // The cast throws ClassCastException at construction if the injected Activity is not an
        // AppCompatActivity.
        this.context = (AppCompatActivity) activity;
    }

    /**
     * Fetches chat message templates for the cached driver phone and stores the returned data in
     * preferences; an empty or null module list check result skips the request.
     */
    private void getMessageTemplateChat(String moduleList) {
        // Module code "10" gates this call and also the form lookup in getUrlBieuMau33, so both
        // are enabled or disabled together.
        if(!VindotcomUtils.isContainsModuleList(moduleList, "10"))
            return;
        getCompositeDisposable().add(getDataManager().getApiService()
                .getMessageTemplateChat(getCacheDataModel().getDriverPhone())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser ->
                        getDataManager().getPreferStore().setChatMessageTemplate(parser.getData())));
    }
    /**
     * Loads the fare formula for a taxi and caches it as a JSON string, but only when the server
     * object carries a positive value in the checked field.
     */
    private void getPriceConfig(int smartBoxId, int requestId, String taxiCode) {
        // Without a smart box id (zero or negative) no price config is requested at all.
        if(smartBoxId <= 0)
            return;
        // While a request is active (requestId > 0), an already cached formula is kept rather than
        // replaced mid-trip; with requestId 0 the formula is always refetched.
        if(requestId > 0 && !StringUtils.isEmpty(getCacheDataModel().getDataFormulaTaxiFareOnAppString()))
            return;
        getCompositeDisposable().add(getDataManager().getApiService()
                .getPriceConfig(taxiCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(priceConfig -> {
                    try {
                        // The response is turned back into text and parsed with org.json so the
                        // first element of the "data" array can be stored whole.
                        JSONObject priceConfigObject = new JSONObject(priceConfig.toString());
                        JSONArray data = priceConfigObject.getJSONArray("data");
                        // An empty "data" array makes getJSONObject(0) throw a JSONException,
                        // which the catch below absorbs, leaving the cached formula unchanged.
                        JSONObject object = data.getJSONObject(0);
                        // optInt falls back to -1 when the field is missing or unreadable, so the
                        // check below treats absent and non-positive values alike. For example, a
                        // value of 0 stores nothing and 12000 stores the object.
                        int price = StringUtils.optInt(object, "dongiakmnoido", -1);
                        if (price > 0) {
                            getCacheDataModel().setDataFormulaTaxiFareOnApp(object.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> e.getMessage()));
    }
    /**
     * When module "23" is in the list, the media view is set up every time; the radio stream is
     * fetched only while the shared player's playlist is still null.
     */
    private void getRadio(String moduleList) {
        if(VindotcomUtils.isContainsModuleList(moduleList, "23")) {
            getMvpView().initMediaView();
            if(ExoPlayerManager.getInstance().getPlayList() == null){
                // initPlayList runs before the request is sent, so whether a second call while the
                // request is in flight refetches depends on getPlayList no longer returning null.
                ExoPlayerManager.getInstance().initPlayList();
                getCompositeDisposable().add(getDataManager().getApiService()
                        .getRadio()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            // The player is given a single-item playlist only when the response
                            // has no error, has data and carries a non-empty URL; any other
                            // outcome, including a network error, releases the players.
                            if (parser.isNotError() && parser.isDataNotEmpty() && !StringUtils.isEmpty(parser.getData().getUrl())) {
                                ArrayList<RadioModel> radioModelArrayList = new ArrayList<>();
                                radioModelArrayList.add(parser.getData());
                                ExoPlayerManager.getInstance().updatePlaylist(radioModelArrayList, getDataManager());
                            } else {
                                ExoPlayerManager.getInstance().releasePlayers();
                            }
                        }, e -> ExoPlayerManager.getInstance().releasePlayers()));
            }
        }

    }
    /**
     * Requests home statistics at most once per five minutes and shows the first returned item;
     * the module-list gate uses the cached list, not a parameter like the other lookups.
     */
    private void getStatsHome() {
        if( !VindotcomUtils.isContainsModuleList(getCacheDataModel().getModuleList(), "4") )
            return;

        long now  = System.currentTimeMillis();
        // The window is 5*60*1000 = 300000 ms. With lastCheck 1000000, a call at 1200000
        // (difference 200000) returns early and a call at 1400000 goes ahead.
        if(now - lastCheck < 5*60*1000 && lastCheck > 0)
            return;
        // The timestamp is stored before the request is made, so the window starts counting even
        // if the request then fails.
        lastCheck = now;
        getCompositeDisposable().add(getDataManager().getApiService()
                .getStatsHome()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parserDataParser -> {
                    if(parserDataParser.isNotError() && parserDataParser.isDataNotEmpty())
                        getMvpView().showDataStats(parserDataParser.getData().get(0));
                }));
    }
    /**
     * Fetches the URL of a form and, when the first result has one, shows it in a dialog fragment
     * tagged "BieuMau33Dialog".
     */
    private void getUrlBieuMau33(String moduleList) {
        if(!VindotcomUtils.isContainsModuleList(moduleList, "10"))
            return;
        getCompositeDisposable().add(getDataManager().getApiService().
                getUrlBieuMau33()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if(parser.isNotError() && parser.isDataNotEmpty() && !StringUtils.isEmpty(parser.getData().get(0).getUrl())) {
                        BieuMau33Dialog.getInstance(parser.getData().get(0).getUrl(), "Biểu mẫu 33").showDialogFragment(context.getSupportFragmentManager(), "BieuMau33Dialog");
                    }
                }));

    }

    /**
     * Validates the session on the server. Result 1 refreshes the clock flag and unread inbox
     * count, unless the taxi code no longer matches. Any other result logs out with the server
     * message or a default string.
     */
    @Override
    public void checkActive() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkActive()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(checkActiveModel -> {
                    if (checkActiveModel.getResult() == 1) {
                        getDataManager().getCacheDataModel().setUseClock(checkActiveModel.getUseClock() == 1);
                        getDataManager().getCacheDataModel().setUnreadInboxNum(checkActiveModel.getInboxUnread());
                        // Forces logout when the server's taxi code is set and differs ignoring
                        // case from the cached one (server "ABC" vs cached "abc" passes; "ABC" vs
                        // "XYZ" logs out), or when the server has none but the cache still holds
                        // one; both empty passes.
                        if ((!StringUtils.isEmpty(checkActiveModel.getTaxiCode())
                                && !checkActiveModel.getTaxiCode().equalsIgnoreCase(getCacheDataModel().getTaxiCode()))
                                || (StringUtils.isEmpty(checkActiveModel.getTaxiCode())
                                && !StringUtils.isEmpty(getCacheDataModel().getTaxiCode()))) {
                            Toast.makeText(context, context.getString(R.string.force_logout_taxicode), Toast.LENGTH_SHORT).show();
                            getCacheDataModel().logout();
                            getMvpView().openInitActivity();
                            // Returning here skips showDataCheckActive, so the view gets no
                            // active-state data for a forced logout.
                            return;
                        }
                        getMvpView().showDataCheckActive(checkActiveModel);
                    } else {
                        String message = !StringUtils.isEmpty(checkActiveModel.getMessage()) ? checkActiveModel.getMessage()
                                : context.getString(R.string.driver_not_exist);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        getCacheDataModel().logout();
                        getMvpView().openInitActivity();
                    }
                }));
        // These two run right after the check is subscribed, not after its result, so stats and
        // heat map loading do not wait for session validation; their own timestamps throttle them.
        getStatsHome();
        loadHeatMap();
    }

    /**
     * Compares the installed version code with the server's and may show up to two things: a
     * non-cancelable update dialog and a walkthrough of new features.
     */
    @Override
    public void checkVersion() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkVersion(getCacheDataModel().getCompanyId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(checkVersionModel -> {
                    try {
                        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                        if(versionCode < checkVersionModel.getVersionCode()) {
                            // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the
                            // single-argument fromHtml.
                            Spanned content = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(checkVersionModel.getContent(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(checkVersionModel.getContent());
                            // The dialog cannot be dismissed by back or outside touch; its only
                            // button opens the store listing, and the dialog is shown on every
                            // check while the installed version is older.
                            new MaterialDialog.Builder(context)
                                    .content(content)
                                    .positiveText(R.string.ok)
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .onPositive((dialog, which) -> VindotcomUtils.gotoMarket(context)).show();
                        }
                        // The walkthrough needs an installed version at or above the feature code,
                        // a positive feature code, a cached feature code below it and a URL. For
                        // example, installed 40, feature code 40 and cached 38 shows it; cached 40
                        // does not.
                        if(versionCode >= checkVersionModel.getNewFeatureCode() && checkVersionModel.getNewFeatureCode() > 0 && getDataManager().getPreferStore().getCacheNewFeature() < checkVersionModel.getNewFeatureCode() && !StringUtils.isEmpty(checkVersionModel.getUrl())) {
                            WalkThroughDialog.newInstant(checkVersionModel.getUrl(), checkVersionModel.getNewFeatureCode())
                                    .showDialogFragment(context.getSupportFragmentManager(), "WalkThroughDialog");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Creates a pickup at the given coordinates: reverse-geocodes them, creates the request with
     * the resolved address, then opens the serving screen for the new request id.
     */
    @Override
    public void createPickup(double lat, double lng) {
        getMvpView().showProgress();
        getCompositeDisposable()
                .add(getDataManager().getApiService()
                        .getAddressFromLocation(lat + "," + lng, "2", getCacheDataModel().getPackageName())
                        .flatMap(data -> {
                            // A null or empty address list still creates the pickup, with an empty
                            // name.
                            String pickupName = data != null && data.size() > 0 ? data.get(0).getAddress() : "";
                            // flatMap chains the creation call onto the lookup so both run on the
                            // io scheduler and a failure in either reaches the single error
                            // handler below.
                            return getDataManager().getApiService()
                                    .createPickup(pickupName, lat, lng, getDataManager().getCacheDataModel().getSmartBoxId(), null);
                        })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                        int requestId = dataParser.getData().get(0).getRequestId();
                                        // The previous request is cleared before the new request
                                        // info is written, so no fields from an older trip remain
                                        // in the cache.
                                        getCacheDataModel().clearCurrentRequest();
                                        getCacheDataModel().setRequestInfo(requestId, 2, 0);
                                        TaxiServingModel taxiServingModel = new TaxiServingModel();
                                        taxiServingModel.setRequestId(requestId);
                                        taxiServingModel.setAppCalculate(0);
                                        taxiServingModel.setIs2Way(false);
                                        taxiServingModel.setRequestFromApp(4);
                                        // The progress indicator is hidden by the completion
                                        // callback below, which runs after this success path; the
                                        // error path hides it itself.
                                        context.startActivity(TaxiServingActivity.newIntent(context, taxiServingModel));
                                    } else
                                        Toast.makeText(context, dataParser.getMessage(), Toast.LENGTH_LONG).show();
                                }, e -> {
                                    getMvpView().hideProgress();
                                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
                                },
                                () -> getMvpView().hideProgress()));
    }

    /**
     * Reports whether refreshToken has succeeded during this presenter's lifetime.
     */
    @Override
    public boolean isRefreshSuccess() {
        return isRefreshTokenSuccess;
    }

    /**
     * Keeps the cached queue position in step with the server. A position held locally but gone on
     * the server gets a one-time notice, is cleared and is reported as 0; otherwise the server's
     * position is stored and reported.
     */
    @Override
    public void loadCheckStatusNetwork() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkStatus()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // A response with an error code or no data changes nothing, neither the cache
                    // nor the view.
                    if (dataParser.getError() == 0 && dataParser.getData() != null) {
                        if (getCacheDataModel().getLocationOrderId() > 0 && getCacheDataModel().getLocationOrderNum() > 0
                                && dataParser.getData().getPlaceId() <= 0
                                && dataParser.getData().getPlaceOrderNum() <= 0) {
                            // Looking up the tag first keeps repeated status checks from stacking
                            // several copies of the same notice dialog.
                            if (context.getSupportFragmentManager().findFragmentByTag("dialog.cancellocation") == null) {
                                NotifyDialog notifyDialog = NotifyDialog.newInstance(context.getString(R.string.cancel_location_message));
                                notifyDialog.showDialogFragment(context.getSupportFragmentManager(), "dialog.cancellocation");
                            }

                            getCacheDataModel().clearLocationOrder();
                            getMvpView().onShowCheckStatusNetwork(0);
                        } else {
                            // This branch also runs when both sides have no position, writing the
                            // server's zero or negative values into the cache.
                            getCacheDataModel().setLocationOrder(dataParser.getData().getPlaceId(), dataParser.getData().getPlaceName(), dataParser.getData().getPlaceOrderNum());
                            getMvpView().onShowCheckStatusNetwork(dataParser.getData().getPlaceId());
                        }
                    }
                }));
    }

    /**
     * Loads the operator list for the coordinates; on error the view receives null, so it must
     * handle a null result.
     */
    @Override
    public void loadOperator(double lat, double lng) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getListOperator(lat, lng)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            getMvpView().onShowDataOperator(dataParser);
                        },
                        e -> {
                            getMvpView().onShowDataOperator(null);
                        }));
    }

    /**
     * Logs out on the server first; local state is cleared, the socket is switched off and the
     * init screen opens only after the server responds, while a network failure leaves the session
     * intact and shows a toast.
     */
    @Override
    public void logout() {
        getMvpView().showProgress();
        getCompositeDisposable().add(getDataManager().getApiService()
                .logout(getCacheDataModel().getTaxiCode())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(checkActiveModel -> {
                            getMvpView().hideProgress();
                            getCacheDataModel().logout();
                            SocketManager.getInstance().off();
                            getMvpView().openInitActivity();
                        },
                        e -> {
                            getMvpView().hideProgress();
                            Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
                        }));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Registration must follow super.onAttach so events arriving on the main thread find the
        // view already attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering before the base detach stops the subscriber methods below from receiving
        // events once the view is being released.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Each subscriber here runs on the main thread because of ThreadMode.MAIN, so it can call the
     * view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFakeGPSDetectEvent(FakeGPSDetectEvent event) {
        getMvpView().onFakeGPSDetectEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        getMvpView().onGPSDetectEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeatMapEvent(HeatMapEvent event) {
        getMvpView().onHeatMapEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaPlayEvent(MediaPlayEvent event) {
        getMvpView().onMediaPlayEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaxiEvent(TaxiEvent event) {
        getMvpView().onTaxiEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripContinueEvent(TripContinueEvent event) {
        // A CANCEL_TRIP event opens the continue dialog only when the cache says the
        // accept-continue view is active; every other event type always opens it.
        if (event.getType() == TripContinueEvent.TripContinueEnum.CANCEL_TRIP && !getCacheDataModel().isViewAcceptContinue())
            return;
        context.startActivity(TripsContinueDialog.newIntent(context));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripHomeEvent(TripHomeEvent event) {
        getMvpView().onTripHomeEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFareEvent(UpdateFareEvent event) {
        getMvpView().onUpdateFareEvent(event);
    }

    /**
     * Refreshes the login. Result 1 with a socket URL stores the whole profile and settings, then
     * starts the follow-up lookups. Any other result logs out after a toast for -1 or 0. A network
     * error passes null to the view.
     */
    @Override
    public void refreshToken() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .refreshToken()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(userModel -> {
                    if (userModel.getResult() == 1) {
                        // A successful result without a socket URL is treated like a failed login:
                        // the session is cleared and no profile data is stored.
                        if (StringUtils.isEmpty(userModel.getUrlSocket())) {
                            getCacheDataModel().logout();
                            getMvpView().openInitActivity();
                            return;
                        }
                        // The flag is set before the profile is stored and before the view is
                        // told, so isRefreshSuccess already reports true while these writes
                        // happen.
                        isRefreshTokenSuccess = true;
                        getCacheDataModel().setBluetoothInfo(userModel.getBthName(), userModel.getBthMac(), userModel.getResetBth() == 1, userModel.getResetBluetoothName() == 1);
                        getDataManager().getCacheDataModel().setRequestInfo(userModel.getRequestId(), userModel.getRequestStatus(), userModel.getPaymentStatus());
                        getDataManager().getPreferStore().setBranchInfo(userModel.getBranchName(), userModel.getBranchPhone(), userModel.getBranchAddress(),
                                userModel.getBranchLogo(), userModel.getBranchTaxNumber(), userModel.getBillingCodePrefix());
                        getCacheDataModel().saveLogin(userModel.getPhone(), userModel.getDriverType(), userModel.getFullName(), userModel.getToken(), userModel.getDriverId(), userModel.getTaxiCode());
                        getCacheDataModel().setProvinceId(userModel.getProvinceId());
                        getCacheDataModel().setDriverCode(userModel.getDriverCode());
                        getCacheDataModel().setTaxiSerial(userModel.getTaxiSerial());
                        getCacheDataModel().setSmartBoxId(userModel.getSmartBoxId());
                        getCacheDataModel().setDriverAvatar(userModel.getAvatar());
                        getCacheDataModel().setModuleList(userModel.getModuleList());
                        getCacheDataModel().setEnableQRCode(userModel.getEnableQrcode() == 1);
                        getCacheDataModel().setTester(userModel.getTester());
                        getCacheDataModel().setInterval(userModel.getInterval());
                        getCacheDataModel().setReceive2ndRequest(userModel.getIs_receive_2ndrequest() == 1);
                        getDataManager().getPreferStore().setSettings(userModel.getReasonCancel(),
                                userModel.getEscape() == 1,
                                userModel.getShowMlMaps() == 1,
                                userModel.getEnableQrcode() == 1,
                                userModel.getShowAddress(),
                                userModel.getInterval(),
                                userModel.getOttCalling() == 1,
                                userModel.getTester(),
                                userModel.getModuleList(),
                                userModel.getUrlSocket(),
                                userModel.getRadiusAllowServing());
                        // The module list is read once here and passed to each gated lookup below,
                        // rather than read back from the cache.
                        String moduleList = userModel.getModuleList();

                        getDataManager().getPreferStore().setSocketUrl(userModel.getUrlSocket());
                        // Without a taxi code, neither the FCM token update nor any of the four
                        // lookups are started, but the view still receives the user model.
                        if (!StringUtils.isEmpty(userModel.getTaxiCode())) {

                            // The FCM token arrives through a Firebase Task listener outside the
                            // CompositeDisposable; only the server update it triggers is tracked
                            // for disposal.
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(task -> {
                                        if (!task.isSuccessful()) {
                                            AppLogger.w("getInstanceId failed", task.getException());
                                            return;
                                        }
                                        if (task.getResult() != null) {
                                            String token = task.getResult();
                                            updateFCMToken(token);
                                        }
                                    });
                            getPriceConfig(userModel.getSmartBoxId(), userModel.getRequestId(), userModel.getTaxiCode());
                            getMessageTemplateChat(moduleList);
                            getRadio(moduleList);
                            getUrlBieuMau33(moduleList);
                        }

                        getMvpView().showDataRefreshToken(userModel);
                    } else {
                        String message = userModel.getMessage();
                        // Only results -1 and 0 show a toast, each falling back to its own string
                        // when the message is empty; any other non-1 result logs out silently.
                        if (userModel.getResult() == -1)
                            Toast.makeText(context, !StringUtils.isEmpty(message) ? message : context.getString(R.string.driver_no_valid), Toast.LENGTH_SHORT).show();

                        if (userModel.getResult() == 0)
                            Toast.makeText(context, StringUtils.isEmpty(message) ? context.getString(R.string.driver_not_exist) : message, Toast.LENGTH_LONG).show();
                        getCacheDataModel().logout();
                        getMvpView().openInitActivity();
                    }

                }, e -> {
                    getMvpView().showDataRefreshToken(null);
                }));
    }


    /**
     * Sends a Bluetooth name and MAC to the server; both must be non-empty or nothing is sent.
     * With sync the call is made once; otherwise retryWhen resubscribes under RetryWithDelay built
     * with 1 * 60000 and 2.
     */
    @Override
    public void updateBluetooth(String bluetoothName, String bluetoothMac, boolean sync) {
        if (StringUtils.isEmpty(bluetoothName) || StringUtils.isEmpty(bluetoothMac))
            return;
        if (sync) {
            getCompositeDisposable().add(getDataManager().getApiService()
                    .updateBluetooth(getCacheDataModel().getTaxiCode(), bluetoothName, bluetoothMac)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(dataParser -> {
                        if (!dataParser.isNotError()) {
                            Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                        }
                        // The cached pending Bluetooth info is cleared on any server response,
                        // even one flagged as an error, while a network failure leaves it in
                        // place.
                        getCacheDataModel().setBluetoothInfo("", "");
                    }, e -> {
                        Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                    }));
        } else {
            // Same request and handling as the sync branch; the only difference is the retryWhen
            // operator.
            getCompositeDisposable().add(getDataManager().getApiService()
                    .updateBluetooth(getCacheDataModel().getTaxiCode(), bluetoothName, bluetoothMac)
                    .retryWhen(new RetryWithDelay(1 * 60000, 2))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(dataParser -> {
                        if (!dataParser.isNotError()) {
                            Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                        }
                        getCacheDataModel().setBluetoothInfo("", "");
                    }, e -> {
                        Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                    }));
        }
    }
    /**
     * Asks the socket server for heat map data at most once per ten minutes (10*60*1000 = 600000
     * ms), sending the request ten seconds after scheduling.
     */
    private void loadHeatMap() {
        long now  = System.currentTimeMillis();
        if(now - heatmapTime < 10*60*1000 && heatmapTime > 0)
            return;
        // The timestamp is taken when the request is scheduled, so if the socket is not connected
        // when the delay ends, the next attempt still waits out the full ten minutes.
        heatmapTime = now;

        // fromCallable emits a single true only to drive the ten-second delay; the emitted value
        // is ignored.
        getCompositeDisposable().add(Observable.fromCallable(() -> true)
                .delay(10, TimeUnit.SECONDS)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(isSuccess -> {
                    try {
                        if(!SocketManager.getInstance().isConnected()){
                            return;
                        }
                        JSONObject params = new JSONObject();
                        // The socket parameters are filled from the cache into the new JSON object
                        // before it is emitted.
                        VindotcomUtils.buildSocketParams(params, getCacheDataModel());
                        SocketManager.getInstance().getSocket().emit("heatmap", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }
    /**
     * Sends the new FCM token together with the previously stored one. After any server response
     * it stores the new token and subscribes to three topics, for example "driver_topic_5",
     * "driver_province_5_1" and "driver_id_77" for company 5, province 1 and driver 77.
     */
    private void updateFCMToken(String token){
        getCompositeDisposable().add(getDataManager().getApiService().
                updateFCMToken(token, getDataManager().getPreferStore().getKeyFCMToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // The stored token is replaced only after the server has answered, so a failed
                    // update keeps the old one to be sent as the previous token next time.
                    getDataManager().getPreferStore().setKeyFCMToken(token);

                    FirebaseMessaging.getInstance().subscribeToTopic("driver_topic_" + getCacheDataModel().getCompanyId());
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_province_" + getCacheDataModel().getCompanyId() + "_" + getCacheDataModel().getProvinceId());
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_id_" + getCacheDataModel().getDriverId());
                }));
    }
}
