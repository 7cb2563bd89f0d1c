/*
 * Shows the details of one past trip and offers actions on it: opening feedback, starting a return
 * trip, refunding through an external payment app, or reprinting a bill on a connected printer.
 * onCreate reads the trip id, attaches the injected presenter, binds the views and calls loadData.
 * The presenter answers through the contract callbacks, and showData stores the trip in the data
 * field, which the click handlers and the bill builder read later. A return trip runs
 * sendTripReturn, showDataCheckUse2Way, popupRequestPickup, createPickUp, then
 * showDataCreatePickup. A refund leaves through onClick and comes back through onActivityResult,
 * updateRefund and showDataRefundSmartPos.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.PickupModel;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosMCCModel;
import vn.vallatec.taxi.driver.data.models.TripDetailHistory;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.PosUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Acts as the contract's View; every presenter result arrives through one of the show methods
 * below, and the click handler routes the back, support, return-trip and refund/reprint buttons.
 */
public class TripDetailHistoryActivity extends BaseActivity implements View.OnClickListener, TripDetailHistoryContract.View {

    /**
     * Read from the "trip_id" extra; a missing extra leaves 0, which onCreate rejects, so every
     * presenter call receives a positive id converted to a string.
     */
    private int requestId;
    /**
     * Null until the first showData, then replaced on each reload; onClick, the refund payload and
     * updateFormPrintBill all read the latest trip from here.
     */
    private TripDetailHistory data;

    public View contentView;
    public TextView timeText;
    public TextView tripIdText;
    public TextView twoWayStatusText;
    public TextView tripReturnText;
    public TextView supportButton;
    public TextView carTypeText;
    public TextView fromText;
    public TextView startText;
    public TextView endText;
    public TextView statusText;
    public TextView paymentStatusText;
    public TextView payGuestText;
    public TextView promotionText;
    public TextView surchargeText;
    public TextView amountText;
    public TextView paymentTypeText;
    public TextView promotion2WayText;
    public TextView promotion2WayTitle;
    private TextView tvMoneyBonus;
    private TextView tvMoneyBonusTitle;
    private TextView tvEvoucher;
    private TextView tvEvoucherTitle;
    public ProgressBar loadingBar;
    private View cvPayment;
    private TextView tvRefund;

    /**
     * Created in onCreate, which connects the printer service; onDestroy disconnects it, and
     * callPrintBill checks isConnect before printing.
     */
    private PosUtil posUtil;

    /**
     * Filled by getActivityComponent().inject in onCreate; when onCreate leaves early for a bad id
     * it stays null, which is why onDestroy checks it.
     */
    @Inject
    public TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> presenter;

    /**
     * The "trip_id" key must match the one onCreate reads; an id of 0 or less makes the new screen
     * close immediately.
     */
    public static Intent newIntent(Context context, int requestId) {
        Intent intent = new Intent(context, TripDetailHistoryActivity.class);
        intent.putExtra("trip_id", requestId);
        return intent;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case acts on a view registered in onCreate with this activity as its listener.
        switch (v.getId()) {
            case R.id.tvTripReturn:
                // Only the value 1 starts the return-trip check; other values show a status label
                // instead of a button, so taps do nothing.
                if (data.getEnableTripReturn() == 1) {
                    sendTripReturn();
                }
                break;
            case R.id.ivBackMenu:
                finish();
                break;
            case R.id.btSupport:
                // The feedback screen needs the loaded trip's addresses and coordinates, so taps
                // before showData are ignored.
                if (data == null) {
                    return;
                }
                startActivity(FeedbackActivity.newIntent(this,
                        requestId,
                        data.getAddressStart(),
                        data.getAddressEnd(),
                        data.getLatStart(),
                        data.getLngStart(),
                        data.getLatEnd(),
                        data.getLngEnd()));
                break;

            case R.id.tvRefund:
                if (data == null) {
                    return;
                }
                // The same button serves two modes, chosen by the flag updateContent also used for
                // its label: 1 sends a refund to the external app, anything else reprints the bill
                // locally.
                if (data.getEnableRefundMCC() == 1) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String distance;
                        // Distance is in kilometres: 2.345 becomes "2.3 km", while 0.456 is
                        // multiplied by 1000 and becomes "456 m"; Locale.US keeps a dot as the
                        // decimal separator.
                        if (data.getDistance() >= 1) {
                            distance = String.format(Locale.US, "%.1f", data.getDistance()) + " km";
                        } else {
                            distance = String.format(Locale.US, "%.0f", data.getDistance() * 1000) + " m";
                        }
                        // The start and end addresses come from the on-screen text, so they hold
                        // what updateContent set, with an empty string when the trip had none.
                        RequestVNPaySmartPosMCCModel.VNPaySPosMCCRefundModel refundModel =
                                new RequestVNPaySmartPosMCCModel.VNPaySPosMCCRefundModel(
                                        presenter.getDataManager().getPreferStore().getPrefixBillNumber()
                                        , String.valueOf(requestId),
                                        String.valueOf(requestId),
                                        presenter.getCacheDataModel().getDriverCode(),
                                        presenter.getCacheDataModel().getTaxiSerial(),
                                        new RequestVNPaySmartPosMCCModel.AdditionalDataSPos(
                                                presenter.getDataManager().getPreferStore().getBranchName(),
                                                presenter.getDataManager().getPreferStore().getBranchAddress(),
                                                String.valueOf(requestId),
                                                presenter.getCacheDataModel().getDriverCode(),
                                                presenter.getCacheDataModel().getDriverName(),
                                                presenter.getCacheDataModel().getTaxiSerial(),
                                                startText.getText().toString(),
                                                endText.getText().toString(),
                                                distance
                                        )
                                );
                        RequestVNPaySmartPosMCCModel model = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.REFUND, gson.toJson(refundModel));

                        // The action, data URI and default category select the external member
                        // app; its answer comes back to onActivityResult under request code 6.
                        Intent intent = new Intent("com.vnpay.memberapp.MerchantAction");
                        intent.setData(Uri.parse("memberapp://ml.online.driver"));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("action", model.getAction().getValue());
                        intent.putExtra("merchant_request_data", model.getMerchantRequestData());
                        startActivityForResult(intent, 6);
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.message_not_install_mcc_member_app, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Taps are debounced: the flag blocks reprints until a main-looper handler
                    // clears it 5000 ms later, whether or not printing has already finished.
                    if (isPrinting) {
                        return;
                    }
                    isPrinting = true;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> isPrinting = false, 5000);
                    callPrintBill();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6, which the refund intent used, is handled; a null result intent
        // carries no action or data and is dropped.
        if (requestCode == 6) {
            if (data == null) {
                return;
            }
            int action = data.getIntExtra("action", -1);
            // Status stays "-1" and response stays empty unless the result is RESULT_OK and the
            // response parses as JSON with a status field; parse errors are swallowed.
            String status = "-1";
            String response = "";
            if (resultCode == RESULT_OK) {
                response = data.getStringExtra("member_response_data");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.getString("status");
                } catch (Exception e) {
                }
            }
            // Only a refund action whose status equals "00", ignoring case, is forwarded;
            // cancelled, failed or unparsed results change nothing on screen.
            if (action == RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.REFUND.getValue()) {
                if ("00".equalsIgnoreCase(status)) {
                    updateRefund(status, response);
                }
            }
        }
    }

    /**
     * Needs both a connected printer and the bill layout, which updateContent inflates only for
     * status 3 on builds where is_smart_pos is true. The layout is drawn into an ARGB_8888 bitmap
     * of its current size, resized with 384, then sent after printer initialisation and centre
     * alignment, followed by print3Line.
     */
    private void callPrintBill() {
        if (posUtil == null) return;
        if (!posUtil.isConnect()) {
            Toast.makeText(this, "Ch\u01b0a k\u00ea\u0301t n\u00f4\u0301i \u0111\u01b0\u01a1\u0323c v\u01a1\u0301i ma\u0301y in", Toast.LENGTH_LONG).show();
            return;
        }

        ConstraintLayout clPrint = findViewById(R.id.clRootPrint);
        if (clPrint == null) return;
        Bitmap bitmap = Bitmap.createBitmap(clPrint.getWidth(), clPrint.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        clPrint.draw(canvas);
        Bitmap printBitmap = VindotcomUtils.resizeBitmap(bitmap, 384);
        posUtil.initPrinter();
        posUtil.sendRawData(PosUtil.alignCenter());
        posUtil.printBitmap(printBitmap);
        posUtil.print3Line();
    }

    /**
     * Guard for the reprint button, set in onClick and cleared only by the 5-second timer.
     */
    private boolean isPrinting = false;

    /**
     * Hides the content and shows the progress bar while the presenter records the refund; the
     * result arrives in showDataRefundSmartPos, which can call this again with the same values as
     * a retry.
     */
    private void updateRefund(String status, String response) {
        swipeShowView(false);
        presenter.updateRefundSmartPos(String.valueOf(requestId), status, response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps run in order: the id is checked before injection, so a bad id closes the screen
        // without attaching the presenter or creating the printer helper.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail_history);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            requestId = data.getInt("trip_id");
        }
        if (requestId <= 0) {
            onBackPressed();
            return;
        }
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        posUtil = new PosUtil(this);

        TextView tvSurChargeTitle = findViewById(R.id.tvSurchargeTitle);
        String text1 = getString(R.string.surcharge_title1);
        String text2 = getString(R.string.surcharge_title2);
        // The second line is styled from index text1.length() + 1, just past the separator, to the
        // end; with a 9-character first line and "\n", the italic and 0.8 size spans start at 10
        // and cover text2 and its two trailing spaces.
        Spannable spn = Spannable.Factory.getInstance().newSpannable(text1 + System.getProperty("line.separator") + text2 + "  ");
        spn.setSpan(new StyleSpan(Typeface.ITALIC), text1.length() + 1, spn.length(), 0);
        spn.setSpan(new RelativeSizeSpan(0.8f), text1.length() + 1, spn.length(), 0);
        tvSurChargeTitle.setText(spn);

        findViewById(R.id.ivBackMenu).setOnClickListener(this);
        tripReturnText = findViewById(R.id.tvTripReturn);
        tripReturnText.setOnClickListener(this);
        promotion2WayText = findViewById(R.id.tvPromotion2Way);
        promotion2WayTitle = findViewById(R.id.tvPromotion2WayTitle);
        tvMoneyBonusTitle = findViewById(R.id.tvMoneyBonusTitle);
        tvMoneyBonus = findViewById(R.id.tvMoneyBonus);
        tvEvoucherTitle = findViewById(R.id.tvEvoucherTitle);
        tvEvoucher = findViewById(R.id.tvEvoucher);

        timeText = findViewById(R.id.tvTime);
        tripIdText = findViewById(R.id.tvTripId);
        twoWayStatusText = findViewById(R.id.tv2WayStatus);
        supportButton = findViewById(R.id.btSupport);
        contentView = findViewById(R.id.svContent);
        carTypeText = findViewById(R.id.tvCarType);
        fromText = findViewById(R.id.tvFrom);
        startText = findViewById(R.id.tvStart);
        endText = findViewById(R.id.tvEnd);
        statusText = findViewById(R.id.tvStatus);
        paymentStatusText = findViewById(R.id.tvPaymentStatus);
        payGuestText = findViewById(R.id.tvPayGuest);
        promotionText = findViewById(R.id.tvPromotion);
        surchargeText = findViewById(R.id.tvSurcharge);
        amountText = findViewById(R.id.tvAmount);
        paymentTypeText = findViewById(R.id.tvPaymentType);

        loadingBar = findViewById(R.id.pbLoading);
        cvPayment = findViewById(R.id.cvPayment);

        // Header colours and the support button background come from the cached model, so they
        // follow the cached theme, not fixed resources.
        int colorPrimary = presenter.getCacheDataModel().getColorPrimary();
        timeText.setBackgroundColor(colorPrimary);
        tripIdText.setBackgroundColor(colorPrimary);
        statusText.setBackgroundColor(colorPrimary);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(supportButton, presenter.getCacheDataModel().getColorButtonDefault(), 5);
        supportButton.setOnClickListener(this);

        tvRefund = findViewById(R.id.tvRefund);
        tvRefund.setOnClickListener(this);
        // Starting the printer connection here lets callPrintBill find it connected when the
        // driver later taps reprint.
        if (posUtil != null) {
            posUtil.connectPrinterService();
        }
        // First load passes false, so only the progress bar shows until showData or showError.
        loadData(false);
    }

    /**
     * hasData true keeps the current content visible during a reload; false hides it behind the
     * progress bar.
     */
    private void loadData(boolean hasData){
        swipeShowView(hasData);
        presenter.loadData(String.valueOf(requestId));
    }

    @Override
    public void onDestroy() {
        // Both checks cover the early return in onCreate, where neither the printer helper nor the
        // presenter was set up.
        if (posUtil != null) {
            posUtil.disconnectPrinterService();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * true shows the content and header labels and hides the progress bar; false does the reverse.
     * The support button is made visible in both cases.
     */
    private void swipeShowView(boolean isShow){
        supportButton.setVisibility(View.VISIBLE);
        if(isShow){
            contentView.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            tripIdText.setVisibility(View.VISIBLE);

            loadingBar.setVisibility(View.GONE);
        }else{
            contentView.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            tripIdText.setVisibility(View.GONE);

            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateContent(TripDetailHistory data) {
        // Stored first so later clicks and the bill builder see this trip even if a step below
        // returns early.
        this.data = data;
        int status = data.getStatus();
        // Display payment info
        if (status == 3) {
            // The payment card appears only for status 3. Its button reads refund-and-reprint when
            // enableRefundMCC is 1, plain reprint when enableReprint is 1, and is hidden
            // otherwise; onClick routes by the same refund flag.
            cvPayment.setVisibility(View.VISIBLE);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvRefund,
                    ContextCompat.getColor(this, R.color.green_ready),
                    5);
            if (data.getEnableRefundMCC() == 1) {
                tvRefund.setVisibility(View.VISIBLE);
                tvRefund.setText(R.string.refund_reprint);
            } else if (data.getEnableReprint() == 1) {
                tvRefund.setVisibility(View.VISIBLE);
                tvRefund.setText(getString(R.string.reprint));
            } else {
                tvRefund.setVisibility(View.GONE);
            }

            // Three return-trip states: 0 or less hides both views, 1 shows a tappable button
            // titled from btnTitle2way, and any other value shows that title as plain status text.
            if (this.data.getEnableTripReturn() <= 0) {
                tripReturnText.setVisibility(View.GONE);
                twoWayStatusText.setVisibility(View.GONE);
            } else if (this.data.getEnableTripReturn() == 1) {
                twoWayStatusText.setVisibility(View.GONE);
                tripReturnText.setVisibility(View.VISIBLE);
                tripReturnText.setText(this.data.getBtnTitle2way());
                tripReturnText.setTextColor(presenter.getCacheDataModel().getColorPrimary());
                BackgroundManager.updateBackgroundBorderButtonWithRadius(tripReturnText, presenter.getCacheDataModel().getColorButtonDefault());
            } else {
                tripReturnText.setVisibility(View.GONE);
                twoWayStatusText.setText(this.data.getBtnTitle2way());
                twoWayStatusText.setVisibility(View.VISIBLE);
            }
        } else {
            cvPayment.setVisibility(View.GONE);
        }

        // Update trip status
        switch (status) {
            // Statuses 1 and 2 share the serving label, 8 reuses the driver-cancel colour, and any
            // unlisted value shows the n/a label with that same colour.
            case 3:
                statusText.setText(R.string.success);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_success));
                break;
            case 1:
            case 2:
                statusText.setText(R.string.activity_servingrequest_name_title);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_serving));
                break;
            case 4:
                statusText.setText(R.string.customer_cancel);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_customer_cancel));
                break;
            case 5:
                statusText.setText(R.string.timeout);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_timeout));
                break;
            case 6:
                statusText.setText(R.string.driver_cancel);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_driver_cancel));
                break;
            case 9:
                statusText.setText(R.string.location_nocar);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_no_car));
                break;
            case 8:
                statusText.setText(R.string.agency_cancel);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_driver_cancel));
                break;
            default:
                statusText.setText(R.string.na);
                statusText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_driver_cancel));
                break;
        }


        timeText.setText(data.getTimeClientRequest());
        // The id is prefixed with "#", so 12345 shows as "#12345".
        tripIdText.setText("#" + data.getRequestId());
        // Empty names and addresses, as StringUtils.isEmpty judges them, are shown as an empty
        // string.
        carTypeText.setText(StringUtils.isEmpty(data.getServiceName()) ? "" : data.getServiceName());
        fromText.setText(StringUtils.isEmpty(data.getSourceName()) ? "" : data.getSourceName());
        startText.setText(StringUtils.isEmpty(data.getAddressStart()) ? "" : data.getAddressStart());
        endText.setText(StringUtils.isEmpty(data.getAddressEnd()) ? "" : data.getAddressEnd());

        // Income status 0 and 1 get the pending and accepted backgrounds, -1 hides the label, and
        // any other value gets the cancel background.
        if (data.getIncomeStatus() == 0) {
            paymentStatusText.setText("\u0110ang duy\u00ea\u0323t");
            paymentStatusText.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
        } else if (data.getIncomeStatus() == 1) {
            paymentStatusText.setText("\u0110a\u0303 duy\u00ea\u0323t");
            paymentStatusText.setBackgroundResource(R.drawable.drawable_trip_status_accept);
        } else if (data.getIncomeStatus() == -1) {
            paymentStatusText.setVisibility(View.GONE);
        } else {
            paymentStatusText.setText("T\u01b0\u0300 ch\u00f4\u0301i");
            paymentStatusText.setBackgroundResource(R.drawable.drawable_trip_status_cancel);
        }
        // All amounts go through getFormatCurrency; the surcharge always gets a "+ " prefix, even
        // when it is zero.
        payGuestText.setText(VindotcomUtils.getFormatCurrency(data.getMoneyFinal()));
        promotionText.setText(VindotcomUtils.getFormatCurrency(data.getMoneyPromote()));
        surchargeText.setText("+ " + VindotcomUtils.getFormatCurrency(data.getSurcharge()));
        amountText.setText(VindotcomUtils.getFormatCurrency(data.getMoneyRevenue()));
        // The return-trip discount shows only when it is positive and the return-trip state is
        // exactly 4; its title is toggled along with it.
        if (data.getMoneyDiscount2way() > 0 && data.getEnableTripReturn() == 4) {
            promotion2WayText.setVisibility(View.VISIBLE);
            promotion2WayTitle.setVisibility(View.VISIBLE);
            promotion2WayText.setText(
                    "- " + VindotcomUtils.getFormatCurrency(data.getMoneyDiscount2way()));
        } else {
            promotion2WayText.setVisibility(View.GONE);
            promotion2WayTitle.setVisibility(View.GONE);
        }

        // Bonus money appears with a "+ " prefix only when positive; zero or negative hides both
        // the value and its title.
        if (data.getMoneyBonus() > 0) {
            tvMoneyBonus.setVisibility(View.VISIBLE);
            tvMoneyBonusTitle.setVisibility(View.VISIBLE);
            tvMoneyBonus.setText(
                    "+ " + VindotcomUtils.getFormatCurrency(data.getMoneyBonus()));
        } else {
            tvMoneyBonus.setVisibility(View.GONE);
            tvMoneyBonusTitle.setVisibility(View.GONE);
        }

        // E-voucher money appears with a "- " prefix only when positive, otherwise both views are
        // hidden.
        if (data.getMoneyEvoucher() > 0) {
            tvEvoucher.setVisibility(View.VISIBLE);
            tvEvoucherTitle.setVisibility(View.VISIBLE);
            tvEvoucher.setText(
                    "- " + VindotcomUtils.getFormatCurrency(data.getMoneyEvoucher()));
        } else {
            tvEvoucher.setVisibility(View.GONE);
            tvEvoucherTitle.setVisibility(View.GONE);
        }

        paymentTypeText.setText(data.getPaymentName());

        // The hidden bill layout is inflated once, since the findViewById check skips later
        // reloads. Added at index 0, it is drawn before the other children, so the visible content
        // covers it while it still lays out at full size for capture.
        if (status == 3 && getResources().getBoolean(R.bool.is_smart_pos)) {
            ConstraintLayout clContent = findViewById(R.id.clContent);
            if (findViewById(R.id.clRootPrint) == null) {
                View clPrint = LayoutInflater.from(this).inflate(R.layout.layout_bill_printer, clContent, false);
                ConstraintSet set = new ConstraintSet();
                // The constraint set is cloned after the new view is added, so it keeps the bill's
                // own size, and the connections for the new view are then applied on top.
                clContent.addView(clPrint, 0);
                set.clone(clContent);
                set.connect(clPrint.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(clPrint.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.applyTo(clContent);
            }
            // Runs on every reload so the bill always mirrors the latest trip data.
            updateFormPrintBill();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateFormPrintBill() {
        ConstraintLayout clPrint = findViewById(R.id.clRootPrint);
        ImageView ivLogo = clPrint.findViewById(R.id.ivLogoPrint);

        showProgressDialog();
        ImageLoader.image(this, presenter.getDataManager().getPreferStore().getBranchLogo(), ivLogo, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideProgressDialog();
                ivLogo.setImageDrawable(ContextCompat.getDrawable(ivLogo.getContext(), R.drawable.logo_mailinh_print));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideProgressDialog();
                ivLogo.setImageDrawable(resource);
                return false;
            }
        });

        TextView tvAddress = clPrint.findViewById(R.id.tvAddressPrint);
        tvAddress.setText(presenter.getDataManager().getPreferStore().getBranchAddress());

        TextView tvCompanyName = clPrint.findViewById(R.id.tvCompanyNamePrint);
        tvCompanyName.setText(presenter.getDataManager().getPreferStore().getBranchName());

        TextView tvDriverName = clPrint.findViewById(R.id.tvDriverNamePrint);
        tvDriverName.setText(presenter.getCacheDataModel().getDriverName());

        TextView tvTaxiSerial = clPrint.findViewById(R.id.tvTaxiSerialPrint);
        tvTaxiSerial.setText(presenter.getCacheDataModel().getTaxiSerial());

        try {
            // The server date is reformatted as hour:minute then day-month-year; a null or
            // unparsable value is only logged and leaves the date view's previous text.
            Date date = Constants.spDateFormatServer.parse(data.getCardPaymentDate());
            SimpleDateFormat format = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.US);
            TextView tvDateTime = clPrint.findViewById(R.id.tvDateTimePrint);
            tvDateTime.setText(format.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvInvoiceNo = clPrint.findViewById(R.id.tvInvoiceNoPrint);
        tvInvoiceNo.setText(String.valueOf(requestId));

        TextView tvPaymentName = clPrint.findViewById(R.id.tvPaymentNamePrint);
        tvPaymentName.setText(data.getPaymentName());

        TextView tvMoneyFinal = clPrint.findViewById(R.id.tvMoneyFinalPrint);
        tvMoneyFinal.setText(VindotcomUtils.getFormatCurrency(data.getMoneyFinal()));

        TextView tvStart = clPrint.findViewById(R.id.tvAddressStartPrint);
        tvStart.setText("From/T\u01b0\u0300: " + data.getAddressStart());

        TextView tvEnd = clPrint.findViewById(R.id.tvAddressEndPrint);
        tvEnd.setText("To/\u0110\u00ea\u0301n: " + data.getAddressEnd());

        TextView tvTaxIdentification = clPrint.findViewById(R.id.tvTaxIdentificationPrint);
        tvTaxIdentification.setText(presenter.getDataManager().getPreferStore().getBranchTaxNumber());

        TextView tvDistance = clPrint.findViewById(R.id.tvDistancePrint);
        // Uses the same km/m rule as the refund payload, so 0.456 prints as "456 m".
        tvDistance.setText(data.getDistance() >= 1 ? (String.format(Locale.US, "%.1f", data.getDistance()) + " km") : (String.format(Locale.US, "%.0f", data.getDistance() * 1000) + " m"));

        TextView tvDriverPhone = clPrint.findViewById(R.id.tvDriverPhonePrint);
        tvDriverPhone.setText(presenter.getCacheDataModel().getDriverPhone());

        TextView tvPassengerName = clPrint.findViewById(R.id.tvPassengerNamePrint);
        tvPassengerName.setText(data.getClientName());

        // Invalidate and requestLayout make the changed texts and logo re-measure and redraw
        // before callPrintBill captures the layout with draw().
        clPrint.invalidate();
        clPrint.requestLayout();
    }

    @Override
    public void showData(TripDetailHistory data) {
        // Content is shown before it is filled, which also hides the progress bar that loadData
        // turned on.
        swipeShowView(true);
        updateContent(data);
    }

    @Override
    public void showError(@Nullable String message) {
        // An empty message falls back to the network error text; retry reloads with content
        // hidden, and the other button closes the screen.
        message = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
        showDialogMessageRetry(message, v -> loadData(false),
                v -> finish());
    }

    @Override
    public void showDataRefundSmartPos(boolean isError, String message, String status, String response) {
        if (isError) {
            message = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
            // When isError is true, the retry button sends the same status and response
            // again, and the other button closes the screen. When it is false, the trip is
            // reloaded with the content kept visible.
            showDialogMessageRetry(message, v -> updateRefund(status, response),
                    v -> finish());
        } else {
            loadData(true);
        }
    }

    private void popupRequestPickup() {
        // Returns silently when the location service is not ready, so no dialog appears.
        if (!LocationService.getImReady()) return;
        new MaterialDialog.Builder(this)
                .content("Bạn muốn tạo chuyến đi chiều về?")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    // Smart-box ids 1, 2, 7 and 8 need a connected Bluetooth box that has finished
                    // processing; any other id skips both checks.
                    int smartBox = presenter.getCacheDataModel().getSmartBoxId();
                    if (smartBox == 1
                            || smartBox == 2
                            || smartBox == 8
                            || smartBox == 7) {
                        if (!BluetoothServiceFactory.getInstance().isConnected()) {
                            Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                            return;
                        } else if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                            Toast.makeText(this, "Box đang xử lý", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Without a socket connection the dialog closes with no message and no pickup
                    // is created.
                    if (!SocketManager.getInstance().isConnected()) return;

                    createPickUp();
                })
                .show();
    }

    private void sendTripReturn() {
        // kiem tra taxi code
        if (StringUtils.isEmpty(presenter.getCacheDataModel().getTaxiCode())) {
            Toast.makeText(this, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog stays up until showDataCheckUse2Way hides it.
        showProgressDialog();

        presenter.checkUse2Way(String.valueOf(requestId));
    }

    @Override
    public void showDataCheckUse2Way(DataParser<?> data) {
        // A null result means the request failed outright and only a toast is shown; a server
        // error shows its message or the network fallback and reloads with content kept visible,
        // so the return-trip state follows the server.
        hideProgressDialog();
        if (data != null) {
            if (data.isNotError()) {
                popupRequestPickup();
            } else {
                String message = StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage();
                showDialogMessage(message);
                loadData(true);
            }
        } else {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
        }
    }

    private void createPickUp() {
        // The last known location is required as the pickup point; without it a toast asks to
        // retry and the presenter is not called.
        Location location = LocationService.getLastLocation();
        if (location == null) {
            Toast.makeText(this, "Chưa lấy được vị trí vui lòng thử lại.", Toast.LENGTH_LONG).show();
            return;
        }
        showProgressDialog();
        presenter.createPickup(
                location.getLatitude(),
                location.getLongitude(),
                String.valueOf(requestId)
        );
    }

    @Override
    public void showDataCreatePickup(DataParser<ArrayList<PickupModel>> data) {
        // On success only the first pickup in the list is used. The current request is cleared
        // before the new id is stored, then the serving screen opens with app calculation 0,
        // two-way set when enable2way is 1, and request source 4. Errors or an empty list show the
        // server message or the network fallback.
        hideProgressDialog();
        if (data == null) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        if (data.isNotError() && data.isDataNotEmpty()) {
            PickupModel pickupModel = data.getData().get(0);

            presenter.getCacheDataModel().clearCurrentRequest();

            presenter.getCacheDataModel().setRequestInfo(pickupModel.getRequestId(), 2, 0);

            TaxiServingModel taxiServingModel = new TaxiServingModel();
            taxiServingModel.setRequestId(pickupModel.getRequestId());
            taxiServingModel.setAppCalculate(0);
            taxiServingModel.setIs2Way(pickupModel.getEnable2way() == 1);
            taxiServingModel.setRequestFromApp(4);
            startActivity(TaxiServingActivity.newIntent(getApplicationContext(), taxiServingModel));
        } else {
            String message = StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
