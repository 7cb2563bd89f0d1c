/*
 * Builds and runs the order-location and guest pick-up panel on the trip home screen. addView
 * inflates the panel into a host layout when the module list contains "1" or "2". It keeps
 * references to the panel's views and wires their clicks, and on every call it sets which controls
 * show, based on device type, orientation and modules. Picking an operator in showDialogOperator
 * emits a socket join request; the ack saves the chosen location in the cache model and switches
 * the button to its cancel state, while the cancel request clears that state. A Handler runnable
 * re-checks network status every 60 seconds while the cached order number is positive; onResume
 * and showDialogOperator start it and onPause stops it. driverChangeNumber, onGPSDetectEvent and
 * ResumeOrderLocation refresh the panel from server pushes, GPS fixes and driver status.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.content.res.Configuration;
import android.location.Location;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import io.socket.client.Ack;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Every view field below stays null until addView inflates the panel, so each public entry point
 * checks one of them before touching the UI.
 */
public class OrderLocationManager {

    private final BaseActivity activity;
    private final OnOrderLocationListener listener;
    private final Handler handler;
    private final DataManager dataManager;

    public OrderLocationManager(BaseActivity activity, OnOrderLocationListener listener, Handler handler, DataManager dataManager) {
        this.activity = activity;
        this.listener = listener;
        this.handler = handler;
        this.dataManager = dataManager;
    }

    private View ivListOperator;
    private Button btnOrderRequest;
    private TextView tvOrderNum;
    private TextView tvOrderLocationName;
    private TextView tvDistanceLocation;
    private View rlOrderLocation;
    private View btnPickUp;

    /**
     * Kept as one field so that removeCallbacks can match the exact Runnable instance posted
     * earlier; a new lambda at each call would never be removed and polls would stack up.
     */
    private final Runnable runnableCheckOrderLocationIndex = this::loadCheckStatusNetwork;

    /**
     * Self-rescheduling poll. While the cached order number is above zero, it reposts itself for
     * 60 s later and asks the listener to check status. Once the number is zero or below, it drops
     * pending posts and stops. Example: number 3 gives a listener call and a repost; a later run
     * that sees 0 ends the loop.
     */
    private void loadCheckStatusNetwork() {
        if (dataManager.getCacheDataModel().getLocationOrderNum() <= 0) {
            handler.removeCallbacks(runnableCheckOrderLocationIndex);
        } else {
            handler.postDelayed(runnableCheckOrderLocationIndex, 60000);
            listener.loadCheckStatusNetwork();
        }
    }

    /**
     * Emits either a join ("driver:order:location") or a cancel ("driver:order:location:cancel")
     * carrying the driver's socket params and last GPS fix. It returns quietly when the socket is
     * down, and with a toast when the taxi code or the location is missing. Acks arrive off the UI
     * thread, so every view change is posted through runOnUiThread.
     */
    private void sendAcceptCancel(OperatorModel model, boolean isCancel) {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
            Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
            return;
        }
        if (!SocketManager.getInstance().isConnected()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
            final Location location = LocationService.getLastLocation();
            if (location == null) {
                Toast.makeText(activity, R.string.error_location, Toast.LENGTH_LONG).show();
                return;
            }
            jsonObject.put("lat", location.getLatitude());
            jsonObject.put("lng", location.getLongitude());
            // The cancel button passes a null model and falls back to the cached location id. The
            // join ack reads the model's id, name and coordinates, so a join needs a non-null
            // model.
            jsonObject.put("location_id", model != null ? model.getId() : dataManager.getCacheDataModel().getLocationOrderId());
            if (isCancel) {
                SocketManager.getInstance().getSocket().emit("driver:order:location:cancel", jsonObject, (Ack) os -> {
                    JSONObject jsonObject1 = (JSONObject) os[0];
                    if (jsonObject1 != null) {
                        // A missing "error" field defaults to -1, so only an explicit 0 counts as
                        // success; anything else shows the server's message.
                        int error = StringUtils.optInt(jsonObject1, "error", -1);
                        final String message = StringUtils.optString(jsonObject1, "message");
                        if (error == 0) {
                            activity.runOnUiThread(() -> {
                                // The panel may not have been inflated on this host, in which case
                                // the result is ignored.
                                if (btnOrderRequest == null) {
                                    return;
                                }
                                // Clearing the cached order makes getLocationOrderId no longer
                                // positive, so the next button click opens the operator list
                                // instead of the cancel prompt; tag 0 marks the idle state.
                                dataManager.getCacheDataModel().clearLocationOrder();
                                btnOrderRequest.setText(R.string.btn_Order);
                                btnOrderRequest.setTag(0);
                                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOrderRequest, dataManager.getCacheDataModel().getColorButtonDefault());
                                if (rlOrderLocation != null)
                                    rlOrderLocation.setVisibility(View.GONE);
                                Toast.makeText(activity, R.string.noti_have_customer, Toast.LENGTH_LONG).show();
                                tvOrderNum.setText("0");
                                tvOrderLocationName.setText(R.string.empty);
                                if (ivListOperator != null) {
                                    ivListOperator.setVisibility(View.INVISIBLE);
                                }
                            });
                        } else {
                            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
                        }
                    }
                });
            } else {
                SocketManager.getInstance().getSocket().emit("driver:order:location", jsonObject, (Ack) os -> {
                    JSONObject jsonObject1 = (JSONObject) os[0];
                    if (jsonObject1 != null) {
                        try {
                            int error = StringUtils.optInt(jsonObject1, "error", -1);
                            final String message = StringUtils.optString(jsonObject1, "message");
                            if (error == 0) {
                                // getJSONArray throws if "data" is missing, which the catch below
                                // swallows. Each array element posts its own UI update with the
                                // same model and that element's number, so the last element's
                                // number wins. An empty array changes nothing.
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                int nLength = jsonArray.length();
                                if (nLength > 0) {
                                    for (int i = 0; i < nLength; i++) {
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                        final int number = StringUtils.optInt(jsonObject2, "number", 0);
                                        activity.runOnUiThread(() -> {
                                            if (btnOrderRequest == null) {
                                                return;
                                            }
                                            // A positive number stored here keeps the status poll
                                            // rescheduling itself.
                                            dataManager.getCacheDataModel().setLocationOrder(model.getId(), model.getName(), number,
                                                    model.getLat(), model.getLng());
                                            btnOrderRequest.setText(R.string.btn_CancelOrderLocation);
                                            btnOrderRequest.setBackgroundResource(R.drawable.background_button_red);
                                            btnOrderRequest.setTag(1);
                                            if (rlOrderLocation != null)
                                                rlOrderLocation.setVisibility(View.VISIBLE);
                                            Toast.makeText(activity, R.string.noti_have_customer, Toast.LENGTH_LONG).show();
                                            tvOrderNum.setText(String.valueOf(number));
                                            tvOrderLocationName.setText(dataManager.getCacheDataModel().getLocationOrderName());
                                            if (ivListOperator != null) {
                                                ivListOperator.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            } else {
                                activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions raised while building the payload are shown as raw toast text. Failures
            // inside the acks are not caught here, because those run later on the socket thread.
            Toast.makeText(activity, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation and then requests a guest pick-up, but only when no request is active
     * (cached request id below 1). With an active request, or when the location service is not
     * ready, the click does nothing.
     */
    private void sendPickUpGuest() {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
            Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
            return;
        }
        if (!LocationService.getImReady()) {
            return;
        }
        if (dataManager.getCacheDataModel().getRequestId() < 1) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.message_confirm_guest_pickup)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog1, which1) -> {
                        if (!SocketManager.getInstance().isConnected()) {
                            return;
                        }
                        int id = dataManager.getCacheDataModel().getSmartBoxId();
                        // These smart box types need a connected, idle Bluetooth box before pick-up
                        if (id == 1 || id == 2 || id == 8 || id == 7) {
                            if (!BluetoothServiceFactory.getInstance().isConnected()) {
                                Toast.makeText(activity, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Both checks must pass: a Bluetooth box that is connected but still
                            // processing also blocks the pick-up.
                            if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                                Toast.makeText(activity, "Box đang xử lý", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        listener.createPickUp();
                    })
                    .show();
        }
    }

    /**
     * Synchronized so that concurrent calls cannot both inflate or both rewire the panel. Whether
     * the host already holds R.id.btnOrderRequest decides if inflation is needed, so the panel is
     * added once per host view. After that, each call only adjusts visibility.
     */
    public synchronized void addView(View view, int orientation, String modulePeripherals) {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (view.findViewById(R.id.btnOrderRequest) == null) {
            // Module "1" controls the order-location controls and module "2" controls the pick-up
            // button; with neither, no panel is added.
            boolean hasOrderLocation = VindotcomUtils.isContainsModuleList(modulePeripherals, "1");
            boolean hasPickUpGuest = VindotcomUtils.isContainsModuleList(modulePeripherals, "2");
            if (!hasOrderLocation && !hasPickUpGuest) {
                return;
            }
            View viewInflate = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_order_location, null);
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).addView(viewInflate);
            } else if (view instanceof RelativeLayout) {
                // Inside a RelativeLayout host, the panel goes into the rlFunctionOrder frame at a
                // fixed width of 200 dp and full height.
                FrameLayout rlFunction = view.findViewById(R.id.rlFunctionOrder);
                rlFunction.addView(viewInflate, new FrameLayout.LayoutParams(
                        VindotcomUtils.dpToPx(200, rlFunction.getContext()),
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // The lookups run on the host after the panel is attached, so they find the inflated
            // children through the host.
            btnOrderRequest = view.findViewById(R.id.btnOrderRequest);
            btnOrderRequest.setOnClickListener(v -> {
                if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
                    Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
                    return;
                }
                // The button toggles on the cached state: a positive location id means an order is
                // active, so a confirm dialog leads to a cancel; otherwise the listener is asked
                // to load operators.
                if (dataManager.getCacheDataModel().getLocationOrderId() > 0) {
                    new MaterialDialog.Builder(activity)
                            .title(R.string.noti_choose_cancellocation)
                            .titleGravity(GravityEnum.CENTER)
                            .titleColorRes(R.color.black)
                            .positiveText(R.string.btn_agree)
                            .negativeText(R.string.btn_no_agree)
                            .onPositive((dialog1, which) -> sendAcceptCancel(null, true))
                            .show();
                } else {
                    listener.loadOperator();
                }
            });
            tvOrderNum = view.findViewById(R.id.tv_ordernum);
            tvOrderLocationName = view.findViewById(R.id.tv_orderlocationname);
            rlOrderLocation = view.findViewById(R.id.rlOrderLocation);
            ivListOperator = view.findViewById(R.id.ivListOperator);
            ivListOperator.setOnClickListener(v -> DriversOperatorFragment.newInstance()
                    .showDialogFragment(activity.getSupportFragmentManager(), "DriversOperatorFragment"));

            tvDistanceLocation = view.findViewById(R.id.tvDistanceLocation);
            btnPickUp = view.findViewById(R.id.btnPickUp);
            btnPickUp.setOnClickListener(v -> sendPickUpGuest());
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnPickUp, dataManager.getCacheDataModel().getColorButtonDefault());
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOrderRequest, dataManager.getCacheDataModel().getColorButtonDefault());
        }
        // A null pick-up button means no panel was ever inflated, so there is nothing whose
        // visibility could be set.
        if (btnPickUp == null) {
            return;
        }
        // On tablets, landscape hides the lnOperator row and the pick-up button, and portrait
        // shows them per modules "1" and "2". On phones, landscape hides both buttons, and
        // portrait shows the order button per "1" and pick-up per "2". Each setVisibility runs
        // only when the current state differs.
        if (VindotcomUtils.isTabletDevice(view.getContext())) {
            View llTaxiNumberPhone = view.findViewById(R.id.lnOperator);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (llTaxiNumberPhone != null && llTaxiNumberPhone.getVisibility() != View.GONE) {
                    llTaxiNumberPhone.setVisibility(View.GONE);
                }
                if (btnPickUp.getVisibility() != View.GONE) {
                    btnPickUp.setVisibility(View.GONE);
                }
                return;
            }
            // A null module list in portrait leaves the current visibility as it is.
            if (modulePeripherals == null)
                return;
            if (llTaxiNumberPhone != null) {
                if (VindotcomUtils.isContainsModuleList(modulePeripherals, "1")) {
                    if (llTaxiNumberPhone.getVisibility() != View.VISIBLE)
                        llTaxiNumberPhone.setVisibility(View.VISIBLE);
                } else {
                    if (llTaxiNumberPhone.getVisibility() != View.GONE)
                        llTaxiNumberPhone.setVisibility(View.GONE);
                }
            }
            if (VindotcomUtils.isContainsModuleList(modulePeripherals, "2")) {
                if (btnPickUp.getVisibility() != View.VISIBLE)
                    btnPickUp.setVisibility(View.VISIBLE);
            } else {
                if (btnPickUp.getVisibility() != View.GONE)
                    btnPickUp.setVisibility(View.GONE);
            }
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (btnOrderRequest.getVisibility() != View.GONE) {
                    btnOrderRequest.setVisibility(View.GONE);
                }
                if (btnPickUp.getVisibility() != View.GONE) {
                    btnPickUp.setVisibility(View.GONE);
                }
                return;
            }
            if (modulePeripherals == null)
                return;
            if (VindotcomUtils.isContainsModuleList(modulePeripherals, "1")) {
                if (btnOrderRequest.getVisibility() != View.VISIBLE)
                    btnOrderRequest.setVisibility(View.VISIBLE);
            } else {
                if (btnOrderRequest.getVisibility() != View.GONE)
                    btnOrderRequest.setVisibility(View.GONE);
            }
            if (VindotcomUtils.isContainsModuleList(modulePeripherals, "2")) {
                if (btnPickUp.getVisibility() != View.VISIBLE)
                    btnPickUp.setVisibility(View.VISIBLE);
            } else {
                if (btnPickUp.getVisibility() != View.GONE)
                    btnPickUp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a pushed JSON array of order numbers: each element updates the label and the cache,
     * and a missing or null "number" counts as 0. A toast appears only when the number changed and
     * is positive. Example: cached 2, pushed 3 shows a toast and caches 3; pushed 0 caches 0
     * silently, and the next poll run then stops. Malformed JSON is only logged.
     */
    public void driverChangeNumber(String dataJson) {
        if (tvOrderNum == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(dataJson);
            int size = array.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    int number = 0;
                    if (jsonObject.has("number") && !jsonObject.isNull("number")) {
                        number = jsonObject.getInt("number");
                    }
                    tvOrderNum.setText(String.valueOf(number));
                    if (number != dataManager.getCacheDataModel().getLocationOrderNum()) {
                        if (number > 0)
                            Toast.makeText(tvOrderNum.getContext(), R.string.changenum_message, Toast.LENGTH_LONG).show();
                    }
                    dataManager.getCacheDataModel().setLocationOrderNum(number);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onGPSDetectEvent(Location location) {
        if (tvDistanceLocation != null) {
            LatLng latLng = dataManager.getCacheDataModel().getLocationOrderLatLng();
            if (latLng != null && location != null) {
                // The result is in meters. At 1000 or more it shows as km with one decimal,
                // formatted with Locale.US so the separator is a dot (1534 m shows as "1.5 km").
                // Below that, the value is truncated to whole meters (999.7 shows as "999 m").
                double distance = MapUtils.DistanceInMeter(latLng.latitude, latLng.longitude,
                        location.getLatitude(), location.getLongitude());
                String distanceString;
                if (distance >= 1000) {
                    distanceString = "Khoảng cách " + String.format(Locale.US, "%.1f", distance / 1000) + " km";
                } else {
                    distanceString = "Khoảng cách " + (int) distance + " m";
                }
                if (tvDistanceLocation.getVisibility() != View.VISIBLE) {
                    tvDistanceLocation.setVisibility(View.VISIBLE);
                }
                tvDistanceLocation.setText(distanceString);
            } else {
                // The label is hidden when no order location is cached or no fix is available.
                if (tvDistanceLocation.getVisibility() != View.GONE) {
                    tvDistanceLocation.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onPause() {
        handler.removeCallbacks(runnableCheckOrderLocationIndex);
    }

    /**
     * Removing before posting keeps repeated resumes from queuing more than one pending poll.
     */
    public void onResume() {
        handler.removeCallbacks(runnableCheckOrderLocationIndex);
        handler.postDelayed(runnableCheckOrderLocationIndex, 60000);
    }

    /**
     * Rebuilds the button from the cache, for example after the screen returns. A driver status of
     * 0 or below, or a cached number of 0 or below, gives the idle look. Otherwise the red cancel
     * look appears with the cached number and name. Example: status 1 with number 4 shows "4" and
     * the cancel text. The cache itself is not changed here.
     */
    public void ResumeOrderLocation(int driverStatus) {
        if (btnOrderRequest == null) {
            return;
        }
        if (driverStatus <= 0 || dataManager.getCacheDataModel().getLocationOrderNum() <= 0) {
            btnOrderRequest.setText(R.string.btn_Order);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOrderRequest, dataManager.getCacheDataModel().getColorButtonDefault());
            if (rlOrderLocation != null)
                rlOrderLocation.setVisibility(View.GONE);
            if (tvOrderNum == null) {
                return;
            }
            tvOrderNum.setText("0");
            tvOrderLocationName.setText(R.string.empty);
            if (ivListOperator != null) {
                ivListOperator.setVisibility(View.INVISIBLE);
            }
        } else {
            btnOrderRequest.setText(R.string.btn_CancelOrderLocation);
            btnOrderRequest.setBackgroundResource(R.drawable.background_button_red);
            btnOrderRequest.setTag(1);
            if (rlOrderLocation != null)
                rlOrderLocation.setVisibility(View.VISIBLE);

            tvOrderNum.setText(String.valueOf(dataManager.getCacheDataModel().getLocationOrderNum()));
            tvOrderLocationName.setText(dataManager.getCacheDataModel().getLocationOrderName());
            if (ivListOperator != null) {
                ivListOperator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a list of operators that cannot be dismissed without a button, with the first entry
     * preselected. Choosing one shows its name right away, before the server confirms.
     */
    public void showDialogOperator(ArrayList<OperatorModel> drivers) {
        new MaterialDialog.Builder(activity)
                .title(R.string.noti_choose_orderlocation)
                .items(drivers)
                .itemsColor(ContextCompat.getColor(activity, R.color.black))
                .cancelable(false)
                .positiveText(R.string.btn_choose)
                .negativeText(R.string.btn_exit)
                .itemsCallbackSingleChoice(0, (dialog, view, which, text) -> {
                    // Keeps the index inside the list; an out-of-range index skips the join but
                    // still returns true.
                    if (which >= 0 && which < drivers.size()) {
                        final OperatorModel itemModel = drivers.get(which);
                        if (tvOrderLocationName == null) {
                            return false;
                        }
                        tvOrderLocationName.setText(itemModel.getName());
                        if (ivListOperator != null) {
                            ivListOperator.setVisibility(View.VISIBLE);
                        }
                        sendAcceptCancel(itemModel, false);
                        // Restarts the poll with a 10 s first delay so the result of the new join
                        // is checked early. After that, the runnable reposts itself every 60 s.
                        handler.removeCallbacks(runnableCheckOrderLocationIndex);
                        handler.postDelayed(runnableCheckOrderLocationIndex, 10000);
                    }
                    return true;
                }).show();
    }

    /**
     * Host-screen callbacks. Here, loadOperator fires from the idle button click, createPickUp
     * fires from a confirmed pick-up, and loadCheckStatusNetwork fires on every poll run.
     */
    public interface OnOrderLocationListener {
        void updateListRequestWhenDeleteRequest(TaxiRequest request);

        void resetTransaction();

        void dismissDialogProgress();

        void showDialogProgress(int timeoutMillis);

        void loadOperator();

        void createPickUp();

        void loadCheckStatusNetwork();
    }
}
