package vn.vallatec.taxi.driver.ui.trip.finish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.receipt.SendEReceiptDialog;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * End of a trip (status 3): a summary of the trip, the e-receipt for the customer and the button
 * that closes the trip. A normal trip is closed over the socket ("driver:finish") and the driver
 * goes home; with an accepted continuation trip the server closes the group and the continuation
 * trip's screen opens.
 */
public class TaxiFinishActivity extends BaseActivity implements InTripContract.View,
        TaxiFinishContract.View, SendEReceiptDialog.OnSendEReceiptListener {

    @Inject
    public InTripContract.Presenter<InTripContract.View> mPresenter;
    @Inject
    public TaxiFinishContract.Presenter<TaxiFinishContract.View> taxiPresenter;

    private int tripId;
    private TripDataDetail tripData;
    /**
     * The dialog opens by itself once, when the customer asked for an e-receipt.
     */
    private boolean eReceiptAsked = false;

    private TextView tvMoney;
    private TextView tvCustomerName;
    private TextView tvAddressStart;
    private TextView tvAddressEnd;
    private TextView tvDistance;

    public static Intent newIntent(Context context, int messageId) {
        Intent intent = new Intent(context, TaxiFinishActivity.class);
        intent.putExtra("message_id", messageId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_finish);
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        taxiPresenter.onAttach(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.title_trip_finish));
        }

        tvMoney = findViewById(R.id.tvMoney);
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvAddressStart = findViewById(R.id.tvAddressStart);
        tvAddressEnd = findViewById(R.id.tvAddressEnd);
        tvDistance = findViewById(R.id.tvDistance);
        findViewById(R.id.btSendEReceipt).setOnClickListener(v -> showSendEReceipt());
        View btFinish = findViewById(R.id.btFinish);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btFinish, mPresenter.getCacheDataModel().getColorButtonDefault());
        btFinish.setOnClickListener(v -> finishTrip());

        init(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    /**
     * Loads the trip with status 3 as the shown status: the summary comes back in
     * showDataTripDetail, and a trip the server reports otherwise opens its own screen.
     */
    private void init(Intent intent) {
        tripId = intent.getIntExtra("message_id", 0);
        mPresenter.loadTrip(String.valueOf(tripId), 3);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        taxiPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * The trip is over: back does not return to it, the driver closes it with the finish button.
     */
    @Override
    public void onBackPressed() {
    }

    private void showSendEReceipt() {
        String name = "";
        String email = "";
        if (tripData != null) {
            name = !StringUtils.isEmpty(tripData.getOttFullName()) ? tripData.getOttFullName() : tripData.getCustomerName();
            email = tripData.getEmail();
        }
        SendEReceiptDialog.newInstant(name == null ? "" : name, email == null ? "" : email)
                .showDialogFragment(getSupportFragmentManager(), "SendEReceiptDialog");
    }

    private void finishTrip() {
        int tripIdContinue = mPresenter.getCacheDataModel().getTripIdContinue();
        if (tripIdContinue > 0) {
            showProgressDialog();
            taxiPresenter.sendFinishForContinue(tripId);
            return;
        }
        try {
            mPresenter.deleteAllChat();
            // Clears the cached request once the finish is sent.
            SocketManager.getInstance().sendFinished();
        } catch (Exception e) {
            e.printStackTrace();
            showDialogMessage(getString(R.string.network_info));
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDataTripDetail(TripDataDetail tripDataDetail) {
        tripData = tripDataDetail;
        tvMoney.setText(VindotcomUtils.getFormatCurrency(tripDataDetail.getMoneyFinal()));
        tvCustomerName.setText(!StringUtils.isEmpty(tripDataDetail.getOttFullName()) ? tripDataDetail.getOttFullName() : tripDataDetail.getCustomerName());
        tvAddressStart.setText(tripDataDetail.getAddressStart());
        tvAddressEnd.setText(tripDataDetail.getAddressEnd());
        // Distance comes in km; under 1 km it is shown in metres.
        tvDistance.setText(tripDataDetail.getDistance() >= 1
                ? String.format(Locale.US, "%.1f", tripDataDetail.getDistance()) + " km"
                : String.format(Locale.US, "%.0f", tripDataDetail.getDistance() * 1000) + " m");
        if (tripDataDetail.getGetEmailReceipt() == 1 && !eReceiptAsked) {
            eReceiptAsked = true;
            showSendEReceipt();
        }
    }

    @Override
    public void onSenEReceiptClick(String email, String name) {
        showProgressDialog();
        taxiPresenter.sendEReceipt(tripId, name, email);
    }

    @Override
    public void showDataSendEReceipt(DataParser<?> data) {
        hideProgressDialog();
        if (data != null && data.isNotError()) {
            Toast.makeText(this, R.string.send_e_receipt_success, Toast.LENGTH_SHORT).show();
        } else {
            showDialogMessage(data != null && !StringUtils.isEmpty(data.getMessage()) ? data.getMessage() : getString(R.string.error_network));
        }
    }

    /**
     * The group is closed on the server; the continuation trip is then loaded, which opens its
     * screen (status 1, accepted) and closes this one.
     */
    @Override
    public void showDataFinishContinue(DataParser<?> data) {
        hideProgressDialog();
        if (data != null && data.isNotError()) {
            int tripIdContinue = mPresenter.getCacheDataModel().getTripIdContinue();
            mPresenter.getCacheDataModel().setTripIdContinue(0);
            mPresenter.loadTrip(String.valueOf(tripIdContinue), 3);
        } else {
            showDialogMessage(data != null && !StringUtils.isEmpty(data.getMessage()) ? data.getMessage() : getString(R.string.error_network));
        }
    }

    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi) {
        // A null notification counts as a lost connection.
        if (notifyDisconnectTaxi != null && notifyDisconnectTaxi.isConnect()) {
            hideSnackBar();
        } else {
            showSnackBarNetworkError();
        }
    }

    @Override
    public void onNotifyChangeBluetooth(StateBluetoothEvent stateBluetoothEvent) {

    }
}
