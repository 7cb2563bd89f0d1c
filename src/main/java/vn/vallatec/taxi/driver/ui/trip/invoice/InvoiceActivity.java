/*
 * Shows the fare invoice for one trip and drives it to payment and to trip completion: the driver
 * can edit the trip money and surcharge, attach scanned vouchers, pick a payment method, print a
 * receipt and send the finish event over the socket. Every resume calls loadData. The invoice
 * presenter answers in showDataInvoice, which stores invoiceModel and renders through
 * updateContent and then updateMoney; updateMoney recomputes moneyFinal, the amount every payment
 * flow uses. Payment and voucher results come back through PaymentListener, dialog and presenter
 * callbacks, and most of them trigger another loadData. The fields tripMoneyTemp, surchargeTemp,
 * paymentVoucherStatus, isUpdatingMoney and the voucher adapter are shared by these callbacks and
 * decide what can still be edited or paid.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.mrengineer13.snackbar.SnackBar;

import io.socket.client.Ack;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxHBXParsing;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.alert2way.Alert2WayDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.OnPaymentMethodSelectListener;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.PosUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener,
        PaymentListener, OnPaymentMethodSelectListener, VoucherAdapter.OnVoucherActionListener, OnDialogClickListener,
        CurrencyEditText.OnCurrencyChangedListener, InvoiceContract.View, PaymentContract.View, InTripContract.View {

    /**
     * Read from the "app_calculator" extra. When it is 1, back navigation stays allowed after
     * payment, the trip money field stays read-only and checkTotalMoneyHasChanged skips the fare
     * update.
     */
    private int appCalculator;

    private RecyclerView rvVoucher;
    private TextView tvPromotionAmount, tvFinal, tvPaymentStatus, tvTaxiFareDescription;
    private Button btPayment, btAddTaxiFare;
    private TextView tvPaymentNameTitle, tvPaymentName, tvPromotion2WayAmount, tvPromotion2WayTitle;
    private TextView tvMoneyBonusTitle, tvMoneyBonus;
    private TextView tvVoucherTitle;
    private Button btAddVoucher;
    /**
     * Holds the vouchers scanned or returned by the server. Its item count locks the money fields,
     * and its total feeds moneyFinal until the server reports the voucher payment itself.
     */
    @Inject
    public VoucherAdapter voucherAdapter;

    /**
     * The three presenters are attached in onCreate before init reads the cached data model
     * through invoicePresenter, and they are detached in onDestroy.
     */
    @Inject
    public InvoiceContract.Presenter<InvoiceContract.View> invoicePresenter;
    @Inject
    public PaymentContract.Presenter<PaymentContract.View> paymentPresenter;
    @Inject
    public InTripContract.Presenter<InTripContract.View> inTripPresenter;

    /**
     * Trip id taken from the intent. init finishes the activity when the value is zero or
     * negative.
     */
    private int requestId;
    private String clientPhone;
    /**
     * Stays null until the first successful load. onClick, onBackPressed, updateMoney and print
     * all return early while it is null.
     */
    private InvoiceModel invoiceModel;
    private View ivBack;
    /**
     * Countdown that starts when the first voucher is added. It is cancelled when the vouchers are
     * applied, when the last voucher is removed, when the countdown expires and in onDestroy.
     */
    private CountDownTimer cdTimerVoucher;

    private CurrencyEditText etTripMoney, etSurcharge;
    private SnackBar mSnackBar;
    private PosUtil posUtil;
    private BluetoothServiceFactory bluetoothFactory = null;
    /**
     * Local copies of the two money fields. showDataInvoice seeds them from the server only with
     * positive values, and onCurrencyChanged overwrites them on each edit.
     */
    private double surchargeTemp, tripMoneyTemp;
    /**
     * Keeps the two-way alert dialog to a single showing per activity instance, however many times
     * the invoice reloads.
     */
    private boolean showAlertError = false;
    /**
     * Set to 1 when the server reports voucher money on the trip, or after applyVoucher succeeds;
     * otherwise 0. It decides whether the voucher deduction comes from the server or from the
     * adapter total.
     */
    private int paymentVoucherStatus = 0;
    private double moneyEVoucher;
    /**
     * Amount still to collect, recomputed by updateMoney and passed to every payment call and
     * dialog.
     */
    private double moneyFinal;
    /**
     * Together with the fragment tag check, this keeps the payment success dialog from opening
     * twice when loads repeat. init resets it.
     */
    private boolean isShowPaymentSuccess = false;
    /**
     * Set in onPause and cleared in onResume, so the finish watchdog does not open a dialog while
     * the screen is not in front.
     */
    private boolean isPause = false;
    /**
     * Set while a manual money change is waiting for the server response. The payment button
     * ignores clicks until showDataUpdateMoneyEstimate or showDataAddSurcharge clears it.
     */
    private boolean isUpdatingMoney = false;
    /**
     * Bound to the main looper, so the watchdog runnable runs on the UI thread.
     */
    private final Handler finishWatchdogHandler = new Handler(Looper.getMainLooper());
    /**
     * Armed for 5 s by showProgressDialogWithTime. It is removed only when the finish ack reports
     * success, so a missing or slow ack ends in the retry message.
     */
    private final Runnable finishWatchdog = () -> {
        if (!isFinishing() && !this.isPause) {
            dismissDialogAndRevertSlideUnlock(false);
        }
    };

    /**
     * The extra keys here must match the ones read in init and in onCreate's restore path.
     */
    public static Intent newIntent(Context context, int requestId, String phone,
                                   int appCalculator, int paymentStatus) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("client_phone", phone);
        intent.putExtra("app_calculator", appCalculator);
        intent.putExtra("client_phone", phone);
        intent.putExtra("payment_status", paymentStatus);
        return intent;
    }

    /**
     * The order matters: injection must come before the presenters are attached, and the
     * presenters must be attached before init uses invoicePresenter. On a restore, the payment
     * presenter first checks whether a smart POS payment for this trip has already ended.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();

        setContentView(R.layout.activity_invoice);

        // The injected fields, including the presenters and the voucher adapter, stay null until
        // this call.
        getActivityComponent().inject(this);
        invoicePresenter.onAttach(this);
        paymentPresenter.onAttach(this);
        paymentPresenter.onPaymentListener(this);
        inTripPresenter.onAttach(this);

        posUtil = new PosUtil(this);
        if (savedInstanceState != null) {
            getIntent().getIntExtra("payment_status", 0);
            this.requestId = getIntent().getIntExtra("request_id", 0);
            paymentPresenter.checkPaymentSmartPosEnd(String.valueOf(requestId), null);
        }

        // A tap on the root view goes through onClick, which hides the soft keyboard.
        findViewById(R.id.clRoot).setOnClickListener(this);
        init(getIntent());
    }

    /**
     * Re-runs init, so a new trip id in the intent replaces the current one; the onResume that
     * follows reloads the data for it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    /**
     * Reads the extras, binds views and listeners, applies cached colours, chooses which features
     * to show and connects the printer service. It can run more than once (from onCreate and from
     * onNewIntent), so it resets isShowPaymentSuccess at the end.
     */
    private void init(Intent intent) {
        this.requestId = intent.getIntExtra("request_id", 0);
        this.clientPhone = intent.getStringExtra("client_phone");
        this.appCalculator = intent.getIntExtra("app_calculator", 0);

        // With no valid trip id the screen closes before any view is bound.
        if (this.requestId <= 0) {
            finish();
            return;
        }

        View flBar = findViewById(R.id.flBar);
        BackgroundManager.updateBackgroundView(flBar, invoicePresenter.getCacheDataModel().getColorPrimary());

        View ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // This second listener replaces the one set on the line above, so the back arrow goes
        // through onBackPressed and its payment-status guard.
        ivBack.setOnClickListener(view -> onBackPressed());
        this.ivBack = ivBack;

        View ivPrint = findViewById(R.id.ivPrint);
        ivPrint.setOnClickListener(view -> print());

        // The print icon appears only in the two cases print() can handle: a smart POS build, or a
        // box id equal to Constants.BOX_SMART_HBX.
        if (getResources().getBoolean(R.bool.is_smart_pos) || invoicePresenter.getCacheDataModel().getSmartBoxId() == Constants.BOX_SMART_HBX) {
            ivPrint.setVisibility(View.VISIBLE);
        } else {
            ivPrint.setVisibility(View.GONE);
        }

        TextView tvTripId = findViewById(R.id.tvTripId);
        tvTripId.setText(getString(R.string.trip_code) + " #" + requestId);
        etTripMoney = findViewById(R.id.etTripMoney);
        etSurcharge = findViewById(R.id.etSurcharge);
        // The Done action hides the keyboard and clears focus from both money fields. Any other
        // action returns false and falls back to the default handling.
        etSurcharge.setOnEditorActionListener((textView, keyCode, event) -> {
            if (keyCode != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
            etSurcharge.clearFocus();
            etTripMoney.clearFocus();
            return true;
        });
        etTripMoney.setOnCurrencyChanged(this);
        etSurcharge.setOnCurrencyChanged(this);
        tvPromotionAmount = findViewById(R.id.tvPromotionAmount);
        tvFinal = findViewById(R.id.tvFinal);
        tvPaymentStatus = findViewById(R.id.tvPaymentStatus);
        tvTaxiFareDescription = findViewById(R.id.tvTaxiFareDescription);
        btAddTaxiFare = findViewById(R.id.btAddTaxiFare);
        btAddTaxiFare.setOnClickListener(this);
        btPayment = findViewById(R.id.btPayment);
        btPayment.setOnClickListener(this);
        tvPaymentNameTitle = findViewById(R.id.tvPaymentNameTitle);
        tvPaymentName = findViewById(R.id.tvPaymentName);
        tvPromotion2WayAmount = findViewById(R.id.tvPromotion2WayAmount);
        tvPromotion2WayTitle = findViewById(R.id.tvPromotion2WayTitle);

        tvMoneyBonus = findViewById(R.id.tvMoneyBonus);
        tvMoneyBonusTitle = findViewById(R.id.tvMoneyBonusTitle);

        tvVoucherTitle = findViewById(R.id.tvVoucherTitle);
        btAddVoucher = findViewById(R.id.btAddVoucher);
        btAddVoucher.setOnClickListener(this);
        // The voucher title and the add button show only when the cached module list contains
        // "24".
        if (!VindotcomUtils.isContainsModuleList(invoicePresenter.getCacheDataModel().getModuleList(), "24")) {
            btAddVoucher.setVisibility(View.GONE);
            tvVoucherTitle.setVisibility(View.GONE);
        } else {
            btAddVoucher.setVisibility(View.VISIBLE);
            tvVoucherTitle.setVisibility(View.VISIBLE);
        }
        // On the first init paymentVoucherStatus is still 0. updateContent later passes the real
        // value through updatePayment.
        voucherAdapter.setListener(this, paymentVoucherStatus);
        rvVoucher = findViewById(R.id.rvVoucher);
        // Tablets show vouchers in two columns, phones in a single list.
        if (VindotcomUtils.isTabletDevice(this)) {
            rvVoucher.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rvVoucher.setLayoutManager(new LinearLayoutManager(this));
        }
        rvVoucher.setHasFixedSize(true);
        rvVoucher.setAdapter(voucherAdapter);

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btPayment,
                invoicePresenter.getCacheDataModel().getColorButtonDefault());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(
                btAddTaxiFare, invoicePresenter.getCacheDataModel().getColorButtonDefault());

        if (this.posUtil != null) {
            // Connects to the printer service here; onDestroy disconnects it. print() checks
            // isConnect before it sends anything.
            posUtil.connectPrinterService();
        }

        // The Bluetooth factory is fetched only when the cached model uses a clock. Otherwise it
        // stays null, and the HBX print branch reports that Bluetooth is not connected.
        if (invoicePresenter.getCacheDataModel().isUseClock()) {
            bluetoothFactory = BluetoothServiceFactory.getInstance();
        }
        isShowPaymentSuccess = false;
    }

    /**
     * Reloads on every return to the foreground, so results from started activities, payment apps
     * and scanners show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.isPause = false;
        loadData(false, "", "");
    }

    /**
     * Shows progress and asks the presenter for the invoice. isPrint, message and content come
     * back unchanged in showDataInvoice, which uses them to print after loading or to word the
     * success dialog.
     */
    private void loadData(boolean isPrint, String message, String content) {
        showProgressDialog();
        invoicePresenter.loadData(String.valueOf(requestId), isPrint, message, content);
    }

    /**
     * Back does nothing until the invoice has loaded. After that it is blocked once the trip is
     * paid (status 1), unless appCalculator is 1; for example, appCalculator 0 with status 1 keeps
     * the driver on this screen.
     */
    @Override
    public void onBackPressed() {
        if (invoiceModel == null) {
            return;
        }
        if (appCalculator == 1 || invoiceModel.getPaymentStatus() != 1) {
            super.onBackPressed();
        }
    }

    /**
     * On error, offers a retry with the same arguments or closes the screen. On success, stores
     * the model, seeds the local amounts, renders, fills the print layout, optionally prints, and
     * chooses which success or voucher dialog to show from the voucher money and the payment
     * status.
     */
    @Override
    public void showDataInvoice(InvoiceModel data, boolean error, String message, boolean isPrint, String statusText, String content) {
        hideProgressDialog();
        if (error) {
            String mMessage = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
            String finalStatusText = statusText;
            String finalContent = content;
            showDialogMessageRetry(mMessage, view -> {
                loadData(isPrint, finalStatusText, finalContent);
            }, view -> finish());
            return;
        }
        this.invoiceModel = data;
        // Only positive server values overwrite the local amounts, so a zero from the server keeps
        // what the driver typed.
        if (invoiceModel.getMoneyEstimate() > 0) {
            tripMoneyTemp = invoiceModel.getMoneyEstimate();
        }
        if (invoiceModel.getMoneySurcharge() > 0) {
            surchargeTemp = invoiceModel.getMoneySurcharge();
        }
        updateContent();
        updateFormPrintBill();
        if (isPrint) {
            // Printing runs 1.5 s after the bill view has been filled, on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(this::print, 1500);
        }

        // Once the trip is paid, any QR code fragment is removed. commitAllowingStateLoss avoids
        // an exception if the activity state has already been saved.
        if (invoiceModel.getPaymentStatus() == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("QRCodeFragment");
            if (fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }

        // With voucher money and no final payment, closing the message clicks the payment button
        // again, so the remaining amount goes through the normal payment path.
        if (invoiceModel.getMoneyEvoucher() > 0) {
            if (invoiceModel.getPaymentStatus() != 1) {
                String mMessage = StringUtils.isEmpty(statusText) ? "Thanh toán Voucher thành công." : statusText;
                showDialogMessage(mMessage,
                        view -> onClick(btPayment));
            } else {
                // Fallback chain for the dialog text: content first, then statusText, then a
                // built-in text that ends with the trip id.
                content = StringUtils.isEmpty(content) ? statusText : content;
                content = StringUtils.isEmpty(content) ? "Thanh toa\u0301n tha\u0300nh c\u00f4ng chuy\u00ea\u0301n \u0111i #" + requestId : content;
                BaseDialogFragment dialog;

                // The dialog opens only when none is attached under this tag and the flag is still
                // clear. Either guard alone could let a repeated load open a second copy.
                if (getSupportFragmentManager().findFragmentByTag("PaymentSuccessDialog") == null && !isShowPaymentSuccess) {
                    isShowPaymentSuccess = true;
                    dialog = PaymentSuccessDialog.newInstance(content);
                } else {
                    return;
                }
                dialog.showDialogFragment(getSupportFragmentManager(), "PaymentSuccessDialog");
            }
        } else if (invoiceModel.getPaymentStatus() == 1) {
            //Không có voucher
            if (invoiceModel.getMoneyFinal() > 0 && invoiceModel.getMoneyEstimate() <= 0) {
                // A paid trip with no voucher, a positive final amount and no positive estimate
                // gets a separate dialog built from the final amount and the trip id, and the
                // method stops there.
                PaymentSuccessWithoutMoneyDialog dialog = PaymentSuccessWithoutMoneyDialog.
                        newInstance(invoiceModel.getMoneyFinal(), String.valueOf(requestId));
                dialog.showDialogFragment(getSupportFragmentManager(), "PaymentSuccessWithoutMoneyDialog");
                return;
            }

            // The default text embeds the formatted final amount in HTML bold and red markup.
            content = StringUtils.isEmpty(content) ? "S\u00f4\u0301 ti\u00ea\u0300n \u0111\u00e3 thanh toa\u0301n <b><font color=\"red\">"
                    + VindotcomUtils.getFormatCurrency(invoiceModel.getMoneyFinal()) + "</font></b>" : content;

            BaseDialogFragment dialog;

            if (getSupportFragmentManager().findFragmentByTag("PaymentSuccessDialog") == null && !isShowPaymentSuccess) {
                isShowPaymentSuccess = true;
                dialog = PaymentSuccessDialog.newInstance(content);
            } else {
                return;
            }
            dialog.showDialogFragment(getSupportFragmentManager(), "PaymentSuccessDialog");
        }
    }

    @Override
    public void showDataTripDetail(TripDataDetail data) {
    }

    /**
     * Runs only for a paid trip on a smart POS build. It inflates the receipt layout once into
     * rlContent and fills it from the branch preferences, the cached driver data and invoiceModel,
     * so print() can draw it to a bitmap.
     */
    @SuppressLint("SetTextI18n")
    private void updateFormPrintBill() {
        if (invoiceModel.getPaymentStatus() != 1) {
            return;
        }

        if (!getResources().getBoolean(R.bool.is_smart_pos)) {
            return;
        }

        View printBill = findViewById(R.id.clRootPrint);
        if (printBill == null) {
            RelativeLayout rlContent = findViewById(R.id.rlContent);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.layout_bill_printer, rlContent, false);
            // Inserted at index 0 and then found again by id. Later calls find the existing view
            // and skip the inflation.
            rlContent.addView(view, 0);
            printBill = findViewById(R.id.clRootPrint);
        }
        if (printBill == null) {
            return;
        }

        ImageView logoPrint = printBill.findViewById(R.id.ivLogoPrint);
        //Load logo
        showProgressDialog();
        ImageLoader.image(this, invoicePresenter.getDataManager().getPreferStore().getBranchLogo(), logoPrint, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideProgressDialog();
                logoPrint.setImageDrawable(ContextCompat.getDrawable(logoPrint.getContext(), R.drawable.logo_mailinh_print));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideProgressDialog();
                logoPrint.setImageDrawable(resource);
                return false;
            }
        });

        TextView tvAddressPrint = printBill.findViewById(R.id.tvAddressPrint);
        tvAddressPrint.setText(invoicePresenter.getDataManager().getPreferStore().getBranchAddress());
        TextView tvCompanyNamePrint = printBill.findViewById(R.id.tvCompanyNamePrint);
        tvCompanyNamePrint.setText(invoicePresenter.getDataManager().getPreferStore().getBranchName());
        TextView tvPhonePrint = printBill.findViewById(R.id.tvPhonePrint);
        if (tvPhonePrint != null) {
            tvPhonePrint.setText(invoicePresenter.getDataManager().getPreferStore().getBranchPhone());
        }
        TextView tvTaxIdentificationPrint = printBill.findViewById(R.id.tvTaxIdentificationPrint);
        tvTaxIdentificationPrint.setText(invoicePresenter.getDataManager().getPreferStore().getBranchTaxNumber());

        TextView tvDistancePrint = printBill.findViewById(R.id.tvDistancePrint);
        // Distances of 1 km or more print in km with one decimal, shorter ones in metres; for
        // example, 2.46 gives "2.5 km" and 0.35 gives "350 m".
        if (invoiceModel.getDistance() >= 1f) {
            tvDistancePrint.setText(String.format(Locale.US, "%.1f", invoiceModel.getDistance()) + " km");
        } else {
            tvDistancePrint.setText(String.format(Locale.US, "%.0f", invoiceModel.getDistance() * 1000) + " m");
        }

        TextView tvTaxiCodePrint = printBill.findViewById(R.id.tvDriverPhonePrint);
        tvTaxiCodePrint.setText(invoicePresenter.getCacheDataModel().getDriverPhone());

        TextView tvDriverNamePrint = printBill.findViewById(R.id.tvDriverNamePrint);
        tvDriverNamePrint.setText(invoicePresenter.getCacheDataModel().getDriverName());

        TextView tvTaxiSerialPrint = printBill.findViewById(R.id.tvTaxiSerialPrint);
        tvTaxiSerialPrint.setText(invoicePresenter.getCacheDataModel().getTaxiSerial());

        // If the server date fails to parse, the exception is caught and the date field keeps its
        // layout text.
        try {
            Date date = Constants.spDateFormatServer.parse(invoiceModel.getCardPaymentDate());
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.US);
            TextView tvDateTimePrint = printBill.findViewById(R.id.tvDateTimePrint);
            tvDateTimePrint.setText(formatter.format(date));
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        TextView tvInvoiceNoPrint = printBill.findViewById(R.id.tvInvoiceNoPrint);
        tvInvoiceNoPrint.setText(String.valueOf(requestId));
        TextView tvPaymentNamePrint = printBill.findViewById(R.id.tvPaymentNamePrint);
        tvPaymentNamePrint.setText(invoiceModel.getPaymentMethodName());
        TextView tvMoneyFinalPrint = printBill.findViewById(R.id.tvMoneyFinalPrint);
        tvMoneyFinalPrint.setText(VindotcomUtils.getFormatCurrency(invoiceModel.getMoneyFinal()));
        TextView tvAddressStartPrint = printBill.findViewById(R.id.tvAddressStartPrint);
        tvAddressStartPrint.setText("From/T\u01b0\u0300: " + invoiceModel.getAddressStart());
        TextView tvAddressEndPrint = printBill.findViewById(R.id.tvAddressEndPrint);
        tvAddressEndPrint.setText("To/\u0110\u00ea\u0301n: " + invoiceModel.getAddressEnd());
        TextView tvPassengerNamePrint = printBill.findViewById(R.id.tvPassengerNamePrint);
        tvPassengerNamePrint.setText(invoiceModel.getCardName());

        View line10Print = printBill.findViewById(R.id.line10Print);
        TextView tvCardNumTitlePrint = printBill.findViewById(R.id.tvCardNumTitlePrint);
        TextView tvCardNumPrint = printBill.findViewById(R.id.tvCardNumPrint);
        TextView tvCardNameTitlePrint = printBill.findViewById(R.id.tvCardNameTitlePrint);
        TextView tvCardNamePrint = printBill.findViewById(R.id.tvCardNamePrint);
        TextView tvCardExpTitlePrint = printBill.findViewById(R.id.tvCardExpTitlePrint);
        TextView tvCardExpPrint = printBill.findViewById(R.id.tvCardExpPrint);
        int visibility = View.VISIBLE;
        // The seven card rows share one visibility value, so they all show only when a card number
        // is present.
        if (!StringUtils.isEmpty(invoiceModel.getCardNumber())) {
            tvCardNumPrint.setText(invoiceModel.getCardNumber());
            tvCardNamePrint.setText(invoiceModel.getCardName());
            tvCardExpPrint.setText(invoiceModel.getCardExpDate());
        } else {
            visibility = View.GONE;
        }
        line10Print.setVisibility(visibility);
        tvCardNumTitlePrint.setVisibility(visibility);
        tvCardNumPrint.setVisibility(visibility);
        tvCardNameTitlePrint.setVisibility(visibility);
        tvCardNamePrint.setVisibility(visibility);
        tvCardExpTitlePrint.setVisibility(visibility);
        tvCardExpPrint.setVisibility(visibility);

        // Forces a redraw and a new layout pass so the receipt reflects the new values before it
        // is captured.
        printBill.invalidate();
        printBill.requestLayout();
    }

    /**
     * Renders invoiceModel: promotion, payment status, discounts, bonus and the fare button, then
     * the voucher list, field editability and the payment button state. It can reopen waiting
     * dialogs for pending partner payments and always ends with updateMoney. It also runs again
     * after the last voucher is removed.
     */
    private void updateContent() {
        if (invoiceModel == null) {
            return;
        }
        // Copies the payment status into the cached data model.
        invoicePresenter.getCacheDataModel().setRequestPaymentStatus(invoiceModel.getPaymentStatus());
        // The promotion text is the amount line, then a line separator and "#" plus the promo
        // code. The spans start at the length of the first part, so only the code line is smaller,
        // bold and in the primary colour; for example, a first part of 8 characters puts the spans
        // on characters 8 to the end.
        if (invoiceModel.getMoneyPromote() > 0) {
            String text = "- " + VindotcomUtils.getFormatCurrency(invoiceModel.getMoneyPromote());
            int length = text.length();
            text += System.getProperty("line.separator") + "#"
                    + invoiceModel.getPromoCode();

            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new RelativeSizeSpan((float) 0.6), length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(invoicePresenter.getCacheDataModel().getColorPrimary()), length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvPromotionAmount.setText(spannableString);
        } else {
            tvPromotionAmount.setText("");
        }
        tvPaymentStatus.setText(invoiceModel.getPaymentStatusName());
        // Status 0 hides the payment method row and shows the status in red. Any other status
        // shows the method name.
        if (invoiceModel.getPaymentStatus() == 0) {
            tvPaymentNameTitle.setVisibility(View.GONE);
            tvPaymentName.setVisibility(View.GONE);
            tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            tvPaymentNameTitle.setVisibility(View.VISIBLE);
            tvPaymentName.setVisibility(View.VISIBLE);
            tvPaymentName.setText(invoiceModel.getPaymentMethodName());
            tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.primary_mailinh));
        }
        if (invoiceModel.getMoneyDiscount2Way() > 0) {
            tvPromotion2WayTitle.setVisibility(View.VISIBLE);
            tvPromotion2WayAmount.setVisibility(View.VISIBLE);
            tvPromotion2WayAmount.setText("- " + VindotcomUtils.getFormatCurrency(invoiceModel.getMoneyDiscount2Way()));
        } else {
            tvPromotion2WayTitle.setVisibility(View.GONE);
            tvPromotion2WayAmount.setVisibility(View.GONE);
        }

        //Bonus Money
        if (invoiceModel.getMoneyBonus() > 0 && invoiceModel.getPaymentStatus() == 1) {
            tvMoneyBonus.setVisibility(View.VISIBLE);
            tvMoneyBonusTitle.setVisibility(View.VISIBLE);
            tvMoneyBonus.setText(VindotcomUtils.getFormatCurrency(invoiceModel.getMoneyBonus()));
        } else {
            tvMoneyBonus.setVisibility(View.GONE);
            tvMoneyBonusTitle.setVisibility(View.GONE);
        }

        // The add-fare button appears only for a paid trip whose sysToT is 1.
        if (invoiceModel.getSysToT() == 1 && invoiceModel.getPaymentStatus() == 1) {
            tvTaxiFareDescription.setVisibility(View.VISIBLE);
            btAddTaxiFare.setVisibility(View.VISIBLE);
        } else {
            tvTaxiFareDescription.setVisibility(View.GONE);
            btAddTaxiFare.setVisibility(View.GONE);
        }
        //Show error
        if (invoiceModel.getError2Way() == 1) {
            // The two-way alert list is shown once; showAlertError stays true for the rest of this
            // instance.
            if (invoiceModel.getAlert2Ways() != null && invoiceModel.getAlert2Ways().size() > 0 && !showAlertError) {
                Alert2WayDialog.newInstance(invoiceModel.getAlert2Ways()).showDialogFragment(getSupportFragmentManager(), "Alert2WayDialog");
                showAlertError = true;
            }
        }

        //Voucher
        paymentVoucherStatus = invoiceModel.getMoneyEvoucher() > 0 ? 1 : 0;
        // Once the server reports voucher money, the adapter content is replaced by the server's
        // voucher list, so locally scanned entries are dropped.
        if (paymentVoucherStatus == 1) {
            voucherAdapter.clear();
            if (invoiceModel.getVouchers() != null) {
                voucherAdapter.updateData(invoiceModel.getVouchers());
            }
            rvVoucher.requestLayout();
        }
        voucherAdapter.updatePayment(paymentVoucherStatus);

        // Both fields become editable only while the trip is unpaid and no voucher payment exists.
        // Trip money is editable only when appCalculator is 0 and there is no smart box (id 0 or
        // less).
        if (invoiceModel.getPaymentStatus() != 1 && paymentVoucherStatus != 1) {
            etSurcharge.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.background_et_input_money));

            if (appCalculator == 0 && invoicePresenter.getCacheDataModel().getSmartBoxId() <= 0) {
                etTripMoney.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.background_et_input_money));
                etTripMoney.setEnabled(true);
            } else {
                etTripMoney.setBackground(null);
                etTripMoney.setEnabled(false);
            }
        }
        // Runs after the block above and overrides it: a paid trip, a voucher payment or any
        // scanned voucher makes both fields read-only.
        if (invoiceModel.getPaymentStatus() == 1 || paymentVoucherStatus == 1 || voucherAdapter.getItemCount() > 0) {
            etTripMoney.setEnabled(false);
            etSurcharge.setEnabled(false);
            etTripMoney.setBackground(null);
            etSurcharge.setBackground(null);
        }
        // Three button states: paid shows the finish label and hides back (unless appCalculator is
        // 1); exactly one billing method shows the request-payment label; any other case shows the
        // generic payment label.
        if (invoiceModel.getPaymentStatus() == 1) {
            btPayment.setText("Kết thúc chuyến");
            if (appCalculator != 1) {
                ivBack.setVisibility(View.INVISIBLE);
            }
            btAddVoucher.setEnabled(false);
        } else if (invoiceModel.getBillingModels().size() == 1) {
            BillingModel billingModel = invoiceModel.getBillingModels().get(0);
            // For billing groups 5, 7 and 8, the voucher UI is hidden.
            if (billingModel.getGroupId() == 5
                    || billingModel.getGroupId() == 7
                    || billingModel.getGroupId() == 8) {
                btAddVoucher.setEnabled(false);
                btAddVoucher.setVisibility(View.GONE);
                tvVoucherTitle.setVisibility(View.GONE);
            }
            // With status 3 and a group 8 method, the tokenization waiting dialog is reopened
            // unless a payment dialog is already attached under the shared tag.
            if (invoiceModel.getPaymentStatus() == 3
                    && billingModel.getGroupId() == 8
                    && getSupportFragmentManager().findFragmentByTag("TAG_PAYMENT_DIALOG") == null) {
                WaitingTokenizationDialog.newInstance(String.valueOf(requestId), moneyFinal, null, billingModel.getId(), true)
                        .showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
            }

            //Thong ke xem co yeu cau payment theo doi tac k?
            Object[] data = invoicePresenter.getDataManager().getPreferStore().getTimeRequestBankingApp();
            // The stored array holds the request time as a long at index 0, the trip id as a
            // string at index 1 and an optional expiry at index 2. A cast failure is caught and
            // leaves the defaults, and time 0 means no pending request.
            long time = 0;
            String requestIds = "";
            long timeExpired = 0;
            if (data != null && data.length >= 2) {
                try {
                    requestIds = (String) data[1];
                    time = (long) data[0];

                    if (data.length == 3) {
                        timeExpired = (long) data[2];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A pending group 5 request for this same trip locks all inputs and reopens the
            // partner confirmation dialog with the current invoice amounts.
            if (billingModel.getGroupId() == 5 && time > 0 && String.valueOf(requestId).equals(requestIds)) {
                etSurcharge.setEnabled(false);
                etTripMoney.setEnabled(false);
                btAddVoucher.setEnabled(false);
                if (getSupportFragmentManager().findFragmentByTag("TAG_PAYMENT_DIALOG") == null) {
                    WaitingConfirmPartnerDialog.newInstant(String.valueOf(requestId),
                            invoiceModel.getMoneyEstimate(), invoiceModel.getMoneyPromote(),
                            invoiceModel.getMoneyDiscount2Way(),
                            invoiceModel.getMoneySurcharge(), invoiceModel.getMoneyFinal(),
                            invoiceModel.getPaymentMethodName(),
                            time, timeExpired)
                            .showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                }
            }
            btPayment.setText("Gửi yêu cầu thanh toán");
            tvPaymentNameTitle.setVisibility(View.VISIBLE);
            tvPaymentName.setVisibility(View.VISIBLE);
            tvPaymentName.setText(billingModel.getName());
        } else {
            btPayment.setText(R.string.bt_payment_finish);
            btAddVoucher.setEnabled(true);
        }
        updateMoney();
    }

    /**
     * Stops the voucher countdown, releases the printer service and detaches the presenters before
     * the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (cdTimerVoucher != null) {
            cdTimerVoucher.cancel();
        }
        if (posUtil != null) {
            posUtil.disconnectPrinterService();
        }
        invoicePresenter.onDetach();
        paymentPresenter.onDetach();
        inTripPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Listeners are detached while the fields are written, so setValue does not call back into
     * onCurrencyChanged; they are reattached only for an unpaid trip. The result is max(0, trip −
     * two-way − promo) + bonus + surcharge − vouchers, clamped at 0. For example, 100000 − 10000 −
     * 20000 = 70000; adding bonus 5000 and surcharge 15000 gives 90000; subtracting vouchers of
     * 50000 gives 40000, while vouchers of 120000 would give 0.
     */
    private void updateMoney() {
        if (invoiceModel == null) {
            return;
        }

        etSurcharge.setOnCurrencyChanged(null);
        etTripMoney.setOnCurrencyChanged(null);
        if (tripMoneyTemp > 0) {
            etTripMoney.setValue((long) tripMoneyTemp);
        } else {
            etTripMoney.setText("");
        }
        if (surchargeTemp > 0) {
            etSurcharge.setValue((long) surchargeTemp);
        } else {
            etSurcharge.setText("");
        }
        // Without trip money the total shows a prompt, and moneyFinal keeps its previous value.
        if (tripMoneyTemp <= 0) {
            etTripMoney.setText("");
            tvFinal.setText(R.string.enter_trip_money);
        } else {
            //Tinh lai gia
            double total = tripMoneyTemp;
            if (invoiceModel.getMoneyDiscount2Way() > 0) {
                total = total - invoiceModel.getMoneyDiscount2Way();
            }
            if (invoiceModel.getMoneyPromote() > 0) {
                total = total - invoiceModel.getMoneyPromote();
            }
            moneyFinal = total;
            if (moneyFinal < 0) moneyFinal = 0;

            moneyFinal = moneyFinal + (invoiceModel.getMoneyBonus() > 0 ? invoiceModel.getMoneyBonus() : 0) + surchargeTemp;

            moneyEVoucher = 0;
            // Once vouchers are paid, the server's voucher amount is used; before that, the
            // adapter's total of the scanned vouchers is used.
            if (paymentVoucherStatus == 1) {
                moneyEVoucher = invoiceModel.getMoneyEvoucher();
            } else {
                moneyEVoucher = voucherAdapter.getTotalMoneyVoucher();
            }
            moneyFinal = moneyFinal - moneyEVoucher;
            if (moneyFinal < 0) moneyFinal = 0;

            tvFinal.setText(VindotcomUtils.getFormatCurrency(moneyFinal));
        }
        if (invoiceModel.getPaymentStatus() != 1) {
            etSurcharge.setOnCurrencyChanged(this);
            etTripMoney.setOnCurrencyChanged(this);
        }
    }

    /**
     * Handles the root, add-fare, add-voucher and payment buttons, and does nothing until an
     * invoice has loaded. For the payment button, the sequence is: pending edit, then paid/finish,
     * then fare check, then missing trip money, then unapplied vouchers, then method choice.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (invoiceModel == null) {
            return;
        }
        Intent intent;
        int requestCode = 0;
        switch (v.getId()) {
            case R.id.clRoot:
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                break;
            case R.id.btAddTaxiFare:
                // Request code 7 comes back in onActivityResult with the fare read from the meter
                // image.
                intent = AddTaxiFareImageActivity.newIntent(this, requestId, invoiceModel.getWidgetId());
                requestCode = 7;
                startActivityForResult(intent, requestCode);
                break;
            case R.id.btAddVoucher:
                // A voucher cannot be added when nothing is left to pay, when the trip is already
                // paid, or when 10 vouchers are already listed.
                if (moneyFinal <= 0) {
                    return;
                }
                if (invoiceModel.getPaymentStatus() == 1) {
                    return;
                }
                if (10 <= voucherAdapter.getItemCount()) {
                    showDialogMessage("Số lượng Voucher không được vượt quá "
                            + 10 + " Voucher cho một lần thanh toán.");
                    return;
                }
                // Scanning needs a camera and the camera permission. Without the permission, a
                // toast is shown and the permission is requested with code 124.
                if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    // this device has a camera
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        intent = ScanVoucherActivity.newIntent(this, String.valueOf(requestId), voucherAdapter.getVouchers());
                        requestCode = 8;
                        startActivityForResult(intent, requestCode);
                    } else {
                        Toast.makeText(this, "Vui lo\u0300ng c\u00e2\u0301p quy\u00ea\u0300n s\u01b0\u0309 du\u0323ng camera m\u01a1\u0301i s\u01b0\u0309 du\u0323ng ti\u0301nh n\u0103ng na\u0300y.", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                                124);
                    }
                } else {
                    Toast.makeText(this, "Thi\u00ea\u0301t bi\u0323 kh\u00f4ng h\u00f4\u0303 tr\u01a1\u0323 camera.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btPayment:
                if (invoiceModel == null) {
                    return;
                }

                // Payment waits while a manual money change is still being sent to the server.
                if (isUpdatingMoney) {
                    return;
                }
                // On a paid trip this button finishes the trip. With the socket down, the snackbar
                // offers a retry instead.
                if (invoiceModel.getPaymentStatus() == 1) {
                    if (!SocketManager.getInstance().isConnected()) {
                        showSnackBar();
                    } else {
                        doSendFinish();
                    }
                } else {
                    // A true result means a fare update has started; its response path reloads the
                    // invoice, so payment stops here.
                    if (checkTotalMoneyHasChanged()) {
                        return;
                    }
                    if (tripMoneyTemp <= 0) {
                        showDialogMessage("Vui lòng nhập tiền của chuyến đi trước khi thanh toán.");
                        return;
                    }
                    if (invoiceModel != null && invoiceModel.getPaymentStatus() != 1) {
                        //Xem thử nếu có voucher thì phải thanh toán voucher trước
                        if (voucherAdapter.getItemCount() > 0 && paymentVoucherStatus != 1) {
                            // Scanned vouchers must be applied before anything else. The
                            // confirmation text adds the remaining moneyFinal only when it is
                            // positive, and confirming calls applyVoucher.
                            String content = "Bạn xác nhận thanh toán " + VindotcomUtils.getFormatCurrency(moneyEVoucher) + " bằng voucher cho chuyến đi này?" + System.getProperty("line.separator") +
                                    "Lưu ý: " + System.getProperty("line.separator") +
                                    " - Sau khi bạn xác nhận, voucher sẽ được thanh toán và không được hoàn lại, thông tin thanh toán sẽ không còn có thể chỉnh sửa.";
                            if (moneyFinal > 0) {
                                content += System.getProperty("line.separator") +
                                        " - Sau khi thanh toán voucher, bạn sẽ cần thu " + VindotcomUtils.getFormatCurrency(moneyFinal) + " còn lại bằng phương thức thanh toán khác.";
                            }

                            new MaterialDialog.Builder(this)
                                    .title("Xác nhận thanh toán")
                                    .content(content)
                                    .positiveText(R.string.confirm)
                                    .negativeText(R.string.btn_no_agree)
                                    .cancelable(false)
                                    .onPositive((dialog, which) -> applyVoucher())
                                    .show();
                            return;
                        }

                        ArrayList<BillingModel> paymentModels = invoiceModel.getBillingModels();

                        // With a single billing method the choice is skipped; otherwise a picker
                        // opens with the current moneyFinal and the method list.
                        if (paymentModels.size() > 0 && paymentModels.size() == 1) {//Chi co 1 phuong thuc thanh toan
                            onPaymentMethodSelect(paymentModels.get(0));
                            return;
                        }

                        if (moneyFinal >= 0) {//Có nhiều hơn 1 hình thức thanh toán ==> phai hien thi hop thoai cho khach lua chon.
                            PaymentMethodFragment paymentMethodFragment = PaymentMethodFragment.newInstance(moneyFinal,
                                    invoiceModel.getBillingModels());
                            paymentMethodFragment.showDialogFragment(getSupportFragmentManager(), "PaymentMethodFragment");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the scanned vouchers for this trip; the answer arrives in showDataApplyVoucher.
     */
    private void applyVoucher() {
        showProgressDialog();
        invoicePresenter.applyVoucher(String.valueOf(requestId), voucherAdapter.getVouchers());
    }

    /**
     * Arms the 5 s watchdog, then emits "serving" with status 3, the trip id, the shared socket
     * params, a timestamp and the coordinates when known. Only an ack whose "error" is 0 cancels
     * the watchdog and asks the in-trip presenter to load the trip; every other outcome, including
     * exceptions, shows the snackbar.
     */
    private void doSendFinish() {
        showProgressDialogWithTime();

        if (!SocketManager.getInstance().isConnected()) {
            dismissDialogAndRevertSlideUnlock(true);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", 3);
            jsonObject.put("timeStart", "");
            jsonObject.put("timeStop", "");
            jsonObject.put("messageid", requestId);
            VindotcomUtils.buildSocketParams(jsonObject, invoicePresenter.getCacheDataModel());

            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Location location = LocationService.getLastLocation();
            // The timestamp comes from the last location fix when there is one, so it matches the
            // sent coordinates; otherwise the current time is used.
            Date date = location != null ? new Date(location.getTime()) : new Date();
            jsonObject.put("time", format.format(date));

            if (location != null) {
                jsonObject.put("lat", location.getLatitude());
                jsonObject.put("lng", location.getLongitude());
            }

            // The ack may arrive on a socket thread, so UI work here goes through runOnUiThread or
            // dismissDialogAndRevertSlideUnlock.
            SocketManager.getInstance().getSocket().emit("serving", jsonObject, (Ack) objects -> {
                try {
                    if (objects == null || objects.length == 0) {
                        dismissDialogAndRevertSlideUnlock(true);
                        return;
                    }

                    // Defaults to 1, so an ack that is not a JSONObject, or that has no "error"
                    // field, counts as a failure.
                    int timeout = 1;
                    if (objects[0] instanceof JSONObject) {
                        JSONObject response = (JSONObject) objects[0];
                        timeout = StringUtils.optInt(response, "error", 1);
                    }
                    if (timeout == 0) {
                        runOnUiThread(() -> {
                            finishWatchdogHandler.removeCallbacks(finishWatchdog);
                            inTripPresenter.loadTrip(String.valueOf(requestId), 2);
                        });
                    } else {
                        dismissDialogAndRevertSlideUnlock(true);
                    }
                } catch (Exception e) {
                    dismissDialogAndRevertSlideUnlock(true);
                }
            });

        } catch (Exception e) {
            dismissDialogAndRevertSlideUnlock(true);
        }
    }

    /**
     * Posts to the UI thread, so it can be called from the ack callback. isReset true shows the
     * finish/reset snackbar; false, used by the watchdog, shows a network retry message.
     */
    private void dismissDialogAndRevertSlideUnlock(boolean isReset) {
        runOnUiThread(() -> {
            hideProgressDialog();
            if (isReset) {
                showSnackBar();
            } else {
                showDialogMessage(getString(R.string.please_try_again_network));
            }
        });
    }

    /**
     * Marks the screen as paused for the watchdog and registers this activity as the app's current
     * activity.
     */
    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
        MainApp.getInstance().setCurrentActivity(this);
    }

    /**
     * A cancelled payment reloads the invoice, so the screen shows the server's state again.
     */
    @Override
    public void onPaymentCancel(int requestCode) {
        loadData(false, "", "");
    }

    /**
     * Does nothing when the activity is finishing. An empty message falls back to a default
     * failure text in a dialog that cannot be cancelled.
     */
    @Override
    public void onPaymentFail(String message) {
        if (isFinishing()) {
            return;
        }
        String content = StringUtils.isEmpty(message) ? "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng" : message;
        new MaterialDialog.Builder(this)
                .title(R.string.notification)
                .content(content)
                .positiveText(R.string.close)
                .cancelable(false)
                .show();
    }

    /**
     * Reloads with the success message as content, so showDataInvoice puts that text in the
     * success dialog.
     */
    @Override
    public void onPaymentSuccessfully(String message) {
        loadData(false, null, message);
    }

    @Override
    public void onPaymentShowProgress() {
        showProgressDialog();
    }

    /**
     * The caller's listener is invoked with a null view when the message is closed.
     */
    @Override
    public void onPaymentShowDialog(String message, View.OnClickListener onClickListener) {
        showDialogMessage(message, v -> onClickListener.onClick(null));
    }

    @Override
    public void onPaymentHideProgress() {
        hideProgressDialog();
    }

    /**
     * Type codes sent by dialogs: 1 carries the confirmed BillingModel, 2 asks to change the
     * default payment, 3 pays in cash, and 4 carries a PIN string and a billing id for
     * tokenization.
     */
    @Override
    public void onDataReceiverDialog(int type, Object... data) {
        switch (type) {
            case 1: {
                if (data == null || !(data[0] instanceof BillingModel)) {
                    return;
                }
                BillingModel billingModel = (BillingModel) data[0];
                // Billing id 15 or group 7 starts tokenization right away. Group 8 opens the
                // waiting tokenization dialog instead, and group 5 sends a payment request to the
                // client with the itemised amounts.
                if (billingModel.getId() == 15
                        || billingModel.getGroupId() == 7) {
                    paymentPresenter.paymentTokenization(String.valueOf(requestId), moneyFinal, null, billingModel.getId());
                }

                if (billingModel.getGroupId() == 8) {
                    WaitingTokenizationDialog.newInstance(String.valueOf(requestId), moneyFinal, null, billingModel.getId(), true)
                            .showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                    return;
                } else if (billingModel.getGroupId() == 5) {
                    paymentPresenter.requestPaymentToClient(String.valueOf(requestId), tripMoneyTemp,
                            invoiceModel.getMoneyPromote(), invoiceModel.getMoneyDiscount2Way(),
                            (long) surchargeTemp, (long) moneyFinal, invoiceModel.getPaymentMethodName(), billingModel.getId());
                }
                break;
            }
            case 2: {
                showProgressDialog();
                invoicePresenter.changePaymentDefault(String.valueOf(requestId));
                break;
            }
            case 3: {
                // Uses the server's final amount and surcharge from invoiceModel, not the local
                // moneyFinal and surchargeTemp, with method id 1.
                paymentPresenter.paymentByCash(String.valueOf(requestId), invoiceModel.getMoneyFinal(),
                        invoiceModel.getMoneySurcharge(), clientPhone, 1);
                break;
            }

            case 4: {
                // Index 0 is the PIN and index 1 is the billing id, both passed on to
                // tokenization.
                String pin = (String) data[0];
                int id = (int) data[1];
                paymentPresenter.paymentTokenization(String.valueOf(requestId), moneyFinal, pin, id);
            }
        }
    }

    /**
     * Asks for confirmation, using the 1-based position in the text. If the list becomes empty
     * while a countdown exists, it re-renders, re-enables the surcharge, stops the countdown and
     * resets the button label; otherwise it only recomputes the amount.
     */
    @Override
    public void onRemoveVoucher(VoucherParser.Voucher voucher, int position) {
        new MaterialDialog.Builder(this)
                .content("Ba\u0323n co\u0301 mu\u00f4\u0301n xo\u0301a \"Voucher " + (position + 1) + "\" kh\u00f4ng?")
                .contentColor(ContextCompat.getColor(this, R.color.red))
                .negativeText("Bo\u0309 qua")
                .positiveText("Xo\u0301a")
                .onPositive((dialog, which) -> {
                    voucherAdapter.remove(voucher);
                    voucherAdapter.notifyItemRemoved(position);
                    rvVoucher.requestLayout();
                    if (voucherAdapter.getItemCount() == 0 && cdTimerVoucher != null) {
                        updateContent();
                        etSurcharge.setEnabled(true);
                        etSurcharge.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.background_et_input_money));
                        cdTimerVoucher.cancel();
                        btPayment.setText(R.string.bt_payment_finish);
                    } else {
                        updateMoney();
                    }
                })
                .show();
    }

    /**
     * Every result goes to the payment presenter first for smart POS handling. Code 7 shows the
     * meter fare on the button and removes its click listener. Code 8 adds a scanned voucher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        paymentPresenter.onActivityResultSmartPos(requestCode, resultCode, data, String.valueOf(requestId), moneyFinal);
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                long money = data.getLongExtra("money", 0);
                btAddTaxiFare.setText("C\u01b0\u01a1\u0301c phi\u0301 tr\u00ean \u0111\u00f4\u0300ng h\u00f4\u0300:   " + VindotcomUtils.getFormatCurrency(money));
                btAddTaxiFare.setOnClickListener(null);
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
            if (data.getSerializableExtra("MESSAGE_SCAN_VOUCHER") != null) {
                VoucherParser.Voucher voucher = (VoucherParser.Voucher) data.getSerializableExtra("MESSAGE_SCAN_VOUCHER");
                // A voucher already in the list is rejected with a message and not added.
                if (voucherAdapter.isContains(voucher)) {
                    showDialogMessage("Voucher \u0111a\u0303 t\u00f4\u0300n ta\u0323i trong danh sa\u0301ch.");
                    return;
                }
                voucherAdapter.updateData(voucher);

                //Update tien phai thu
                updateMoney();

                // The countdown starts only with the first voucher. Its length is the voucher
                // timeout in minutes, or 8 when the timeout is 0 or less; for example, 5 gives 5 ×
                // 60 × 1000 = 300000 ms. Each 1 s tick writes the remaining time on a second,
                // smaller line of the payment button.
                if (voucherAdapter.getItemCount() == 1) {
                    int timeVoucherExpire = voucherAdapter.getVouchers().get(0).getTimeout();
                    timeVoucherExpire = timeVoucherExpire > 0 ? timeVoucherExpire : 8;
                    long timeLock = timeVoucherExpire * 60;
                    timeLock = timeLock * 1000;
                    cdTimerVoucher = new CountDownTimer(timeLock, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String title = "Thanh toán Voucher" + System.getProperty("line.separator");
                            int length = title.length();
                            title = title + "Thời gian còn lại: " + DateUtil.getTimeMediaFromDuration(millisUntilFinished);
                            SpannableString spannableString = new SpannableString(title);
                            spannableString.setSpan(new RelativeSizeSpan((float) 0.8), length, title.length(), 0);
                            btPayment.setText(spannableString);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, closing the message clears the vouchers,
                            // restores the payment label and recomputes moneyFinal.
                            btPayment.setText("Hết thời gian");
                            showDialogMessage("Thời gian thanh toán Voucher đã hết, vui lòng quét lại Voucher", view -> {
                                btPayment.setText(R.string.payment);
                                voucherAdapter.clear();
                                voucherAdapter.notifyDataSetChanged();
                                rvVoucher.requestLayout();
                                cdTimerVoucher.cancel();
                                updateMoney();
                            });
                        }
                    }.start();
                }
                if (voucherAdapter.getItemCount() > 0) {
                    etTripMoney.setEnabled(false);
                    etSurcharge.setEnabled(false);
                    etTripMoney.setBackground(null);
                    etSurcharge.setBackground(null);
                }
                voucherAdapter.notifyItemInserted(voucherAdapter.getItemCount());
                rvVoucher.requestLayout();

                // Only the last three characters of the serial number go into the confirmation
                // message.
                String serialNumberQuantity = voucher.getSerinumber();
                serialNumberQuantity = serialNumberQuantity.substring(serialNumberQuantity.length() - 3);
                String message = "Đã thêm thành công voucher **" + serialNumberQuantity + " trị giá "
                        + VindotcomUtils.getFormatCurrency(voucher.getAmount()) + ".";
                MaterialDialog.Builder builder;
                // When nothing is left to pay, the dialog only confirms. Otherwise it offers
                // another scan, and accepting goes through the add-voucher click path with all its
                // limits.
                if (moneyFinal <= 0) {
                    builder = new MaterialDialog.Builder(this)
                            .title(R.string.success)
                            .content(message)
                            .positiveText(R.string.close)
                            .cancelable(false);
                } else {
                    message += System.getProperty("line.separator") + "Bạn có muốn quét thêm voucher khác nữa không?";
                    builder = new MaterialDialog.Builder(this)
                            .title(R.string.success)
                            .content(message)
                            .positiveText(R.string.btn_agree)
                            .negativeText(R.string.btn_no_agree)
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                onClick(btAddVoucher);
                            });
                }
                builder.show();
            }
        }
    }

    /**
     * Each edit updates the matching local amount and recomputes the total; clicks from other
     * views are ignored. isUpdatingMoney stays set until the server call from
     * onCurrencyChangedAfter3s is answered.
     */
    @Override
    public void onCurrencyChanged(double currency, View view) {
        switch (view.getId()) {
            case R.id.etTripMoney:
                tripMoneyTemp = currency;

                break;
            case R.id.etSurcharge:
                surchargeTemp = currency;
                break;
            default:
                return;
        }
        isUpdatingMoney = true;
        updateMoney();
    }

    /**
     * Called by the currency field after editing, separately from each change; it sends the value
     * to the server for the field that changed.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCurrencyChangedAfter3s(double currency, View view) {
        switch (view.getId()) {
            case R.id.etTripMoney:
                updateMoneyTrip(currency);
                break;
            case R.id.etSurcharge:
                updateSurcharge(currency);
                break;
        }
    }

    /**
     * Sends the manually entered trip money with the smart box id as the trip code. The final
     * false makes the response use the manual branch of showDataUpdateMoneyEstimate.
     */
    private void updateMoneyTrip(double money) {
        isUpdatingMoney = true;
        invoicePresenter.callUpdateMoneyEstimate(String.valueOf(requestId), money,
                String.valueOf(invoicePresenter.getCacheDataModel().getSmartBoxId()), "Manual Input", null, null, null, null, null, null, null, false);
    }

    /**
     * Two modes chosen by the flag. In check mode (started by updateNewMoneyBox), success reloads
     * and notifies, and failure shows a message whose close re-runs the check. In manual mode the
     * flag is cleared: no response offers a resend of the field's raw value, and a server error
     * zeroes the field and recomputes.
     */
    @Override
    public void showDataUpdateMoneyEstimate(DataParser<?> dataParser, boolean isCheckMoneyChange) {
        hideProgressDialog();

        if (isCheckMoneyChange) {
            String message;
            View.OnClickListener onClickListener = null;
            if (dataParser == null) {
                message = getString(R.string.error_server);
                onClickListener = view -> checkTotalMoneyHasChanged();
            } else {
                if (dataParser.isNotError()) {
                    loadData(false, "", "");
                    NotifyDialog.newInstance("Cước phí chuyến đi đã thay đổi.").showDialogFragment(getSupportFragmentManager(),
                            "NotifyDialog");
                    return;
                }
                hideProgressDialog();
                message = !StringUtils.isEmpty(dataParser.getMessage()) ? dataParser.getMessage()
                        : getString(R.string.error_server);
                onClickListener = view -> {
                    checkTotalMoneyHasChanged();
                };
            }
            showDialogMessage(message, onClickListener);
            return;
        }
        isUpdatingMoney = false;
        if (dataParser == null) {
            showDialogMessage(getString(R.string.error_network), view -> {
                updateMoneyTrip(etTripMoney.getRawValue());
            });
            return;
        }
        if (!dataParser.isNotError()) {
            showDialogMessage(dataParser.getMessage());
            etTripMoney.setValue(0);
            updateMoney();
        }
    }

    /**
     * Sends the surcharge; showDataAddSurcharge clears isUpdatingMoney when the answer arrives.
     */
    private void updateSurcharge(double currency) {
        isUpdatingMoney = true;
        invoicePresenter.addSurcharge(String.valueOf(requestId), currency, "Manual Update");
    }

    /**
     * With no response, the driver can resend the raw value or cancel, which zeroes the field and
     * recomputes. A server error also zeroes the surcharge.
     */
    @Override
    public void showDataAddSurcharge(DataParser<?> dataParser) {
        isUpdatingMoney = false;
        if (dataParser == null) {
            showDialogMessageRetry(getString(R.string.error_network), view -> {
                        updateSurcharge(etSurcharge.getRawValue());
                    }
                    , view -> {
                        etSurcharge.setValue(0);
                        updateMoney();
                    });
            return;
        }

        if (!dataParser.isNotError()) {
            showDialogMessage(StringUtils.isEmpty(dataParser.getMessage()) ? getString(R.string.error_network) : dataParser.getMessage());
            etSurcharge.setValue(0);
            updateMoney();
        }
    }

    /**
     * On success the voucher countdown stops, the voucher payment is marked, both fields are
     * locked, and the invoice reloads with the server message as statusText; showDataInvoice then
     * shows that text and continues with the payment button.
     */
    @Override
    public void showDataApplyVoucher(DataParser<?> dataParser) {
        if (dataParser == null) {
            hideProgressDialog();
            showDialogMessage(getString(R.string.error_network));
            return;
        }
        String error = dataParser.getMessage();
        if (!dataParser.isNotError()) {
            hideProgressDialog();
            showDialogMessage(error);
            return;
        }

        if (cdTimerVoucher != null) {
            cdTimerVoucher.cancel();
        }
        paymentVoucherStatus = 1;
        etSurcharge.setEnabled(false);
        etTripMoney.setEnabled(false);
        voucherAdapter.updatePayment(paymentVoucherStatus);

        btPayment.setText(R.string.payment);
        loadData(false, error, null);
    }

    /**
     * Opens the method picker with the billing models from this response. The parameter shadows
     * the field, so the stored invoiceModel is not replaced here.
     */
    @Override
    public void showDataChangePaymentDefault(InvoiceModel invoiceModel, boolean error, String message) {
        //Find thong tin thanh toan mac dinh
        hideProgressDialog();
        if (error) {
            showDialogMessage(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
            return;
        }

        PaymentMethodFragment paymentMethodFragment = PaymentMethodFragment.newInstance(moneyFinal,
                invoiceModel.getBillingModels());
        paymentMethodFragment.showDialogFragment(getSupportFragmentManager(), "PaymentMethodFragment");
    }

    /**
     * Dispatches on the billing id: 1 is cash after confirmation, -5 and 3/6 start a smart POS
     * payment with types 13 and 6, 14 is card reading, and -4 opens the invoice upload screen.
     * Other ids go by group: group 1 or id 17 makes a QR code, groups 5, 7 and 8 or id 15 open a
     * confirmation dialog, and anything else is reported as unsupported.
     */
    @Override
    public void onPaymentMethodSelect(BillingModel billingModel) {
        Intent intent;
        switch (billingModel.getId()) {
            case 1:
                // The name is looked up through a temporary model that carries only the id. If no
                // entry matches, the default name stays.
                BillingModel temp = new BillingModel();
                temp.setId(billingModel.getId());
                int billIndex = invoiceModel.getBillingModels().indexOf(temp);
                String name = "tiền mặt";
                if (billIndex >= 0) {
                    name = invoiceModel.getBillingModels().get(billIndex).getName();
                }
                MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                        .content("Đối tác xác nhận thanh toán " + name + " cho chuyến đi này?")
                        .title("Xác nhận thanh toán")
                        .iconRes(R.drawable.drawable_check_success)
                        .positiveText(R.string.payment)
                        .negativeText(R.string.cancel)
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            if (VindotcomUtils.isConnected(this)) {
                                paymentPresenter.paymentByCash(String.valueOf(requestId),
                                        moneyFinal, surchargeTemp, clientPhone, billingModel.getId());
                            } else {
                                showDialogMessage(getString(R.string.error_network));
                            }
                        })
                        .build();
                materialDialog.show();
                break;
            case -5:
                paymentPresenter.paymentSmartPosStart(String.valueOf(requestId), 13,
                        moneyFinal, invoiceModel.getDistance(), invoiceModel.getAddressStart(),
                        invoiceModel.getAddressEnd());
                break;
            case 3:
            case 6:
                paymentPresenter.paymentSmartPosStart(String.valueOf(requestId), 6,
                        moneyFinal, invoiceModel.getDistance(), invoiceModel.getAddressStart(),
                        invoiceModel.getAddressEnd());
                break;
            case 14: {
                // Card reading is offered only if a service answers this action in this fixed
                // package; otherwise a message is shown.
                intent = new Intent("sunmi.intent.action.PAY_HARDWARE");
                intent.setPackage("com.sunmi.pay.hardware_v3");
                PackageManager pm = getPackageManager();
                List<ResolveInfo> ris =
                        pm.queryIntentServices(intent, 0);
                if (ris == null || ris.isEmpty()) {
                    //sdk not found
                    showDialogMessage("Thiết bị không hỗ trợ quẹt thẻ.");
                    return;
                }
                WaitingReadCardFragment.getInstance(String.valueOf(requestId), (long) moneyFinal, (long) surchargeTemp)
                        .showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                break;
            }
            case -4:
                intent = UploadMCCInvoiceActivity.newIntent(this, String.valueOf(requestId));
                startActivity(intent);
                break;
            default:
                if (billingModel.getGroupId() == 1 || billingModel.getId() == 17) {
                    if (VindotcomUtils.isConnected(this)) {
                        paymentPresenter.generateQRCode(String.valueOf(requestId), moneyFinal, surchargeTemp,
                                clientPhone, billingModel.getId());
                    } else {
                        showDialogMessage(getString(R.string.error_network));
                    }
                } else if (billingModel.getGroupId() == 5 || billingModel.getGroupId() == 7
                        || billingModel.getGroupId() == 8 || billingModel.getId() == 15) {
                    PaymentConfirmDialog.newInstant(billingModel, moneyFinal)
                            .showDialogFragment(getSupportFragmentManager(), "PaymentConfirmDialog");
                } else {
                    showDialogMessage("Chưa hỗ trợ phương thức thanh toán này.");
                }
                break;
        }
    }

    // Asks the server to update the fare when the meter total exceeds the current estimate by more than 5000.
    private boolean checkTotalMoneyHasChanged() {
        // Skipped when appCalculator is 1, when the trip is paid or when vouchers are paid. The
        // meter total comes either from the cached km times 1000 priced with the cached fare
        // table, or, for box ids 1, 2, 7 and 8, from the parsed smart box data, where km is stored
        // in metres. For example, estimate 100000 and meter 106000 differ by 6000, which triggers
        // the update and returns true; a meter of 104000 returns false.
        if (invoiceModel == null) return false;

        if (appCalculator == 1
                || invoiceModel.getPaymentStatus() == 1
                || invoiceModel.getMoneyEvoucher() > 0) {
            return false;
        }

        int smartBoxId = invoicePresenter.getCacheDataModel().getSmartBoxId();
        double kmTrip = -1;
        double totalMoneyTrip = -1;
        String kmTripText = null;
        String distanceSpeed = null;
        String waitingTimeSpeed = null;
        String waitingTimeMoney = null;
        String tripCode = "";
        boolean isNewBill = MainApp.getInstance().checkEstimateMoneyWithGG(invoicePresenter.getCacheDataModel());
        if (isNewBill) {
            totalMoneyTrip = VindotcomUtils.calculatorMoneyFromDistance(invoicePresenter.getCacheDataModel().getTotalKm()
                    * 1000f, 0, invoicePresenter.getCacheDataModel().getTaxiFare()
                    , invoicePresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
            kmTrip = invoicePresenter.getCacheDataModel().getTotalKm();
        } else if (smartBoxId == 1 || smartBoxId == 8 || smartBoxId == 2 || smartBoxId == 7) {//black box
            SmartBoxDataStore smartBoxDataStore = invoicePresenter.getCacheDataModel().getSmartBoxDataStore();
            if (smartBoxDataStore != null) {
                try {
                    totalMoneyTrip = Double.parseDouble(smartBoxDataStore.getTotalMoneyTrip());
                    kmTrip = Double.parseDouble(smartBoxDataStore.getKmTrip()) / 1000;
                    kmTripText = String.valueOf(kmTrip);
                    distanceSpeed = smartBoxDataStore.getDistanceMoney();
                    waitingTimeSpeed = smartBoxDataStore.getWaitingTime();
                    waitingTimeMoney = smartBoxDataStore.getWaitingTimeMoney();
                    tripCode = smartBoxDataStore.getTripId();
                    // A non-empty trip id gets the Bluetooth name and "_" as a prefix; an empty
                    // one stays empty.
                    tripCode = StringUtils.isEmpty(tripCode) ? tripCode : invoicePresenter.getDataManager().getPreferStore().getBluetoothName() + "_" + tripCode;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure resets both values to -1, which keeps the difference below
                    // the threshold, so no update is sent.
                    totalMoneyTrip = -1;
                    kmTrip = -1;
                }
            }
        }

        double ggMoneyEstimate = invoiceModel.getMoneyEstimate();
        if ((totalMoneyTrip - ggMoneyEstimate) > 5000) {
            updateNewMoneyBox(totalMoneyTrip, kmTrip, kmTripText, distanceSpeed, waitingTimeSpeed, waitingTimeMoney, tripCode);
            return true;
        }
        return false;
    }

    /**
     * Needs a location fix. Without one it shows a message whose close retries with the same
     * values. The final true routes the response to the check branch of
     * showDataUpdateMoneyEstimate.
     */
    private void updateNewMoneyBox(double totalMoneyTrip, double kmTrip, String kmTripText, String distanceSpeed, String waitingTimeSpeed, String waitingTimeMoney, String tripCode) {
        showProgressDialog();
        Location location = LocationService.getLastLocation();
        if (location == null) {
            showDialogMessage("Chưa lấy được vị trí, vui lòng thử lại", view -> {
                updateNewMoneyBox(totalMoneyTrip, kmTrip, kmTripText, distanceSpeed, waitingTimeSpeed, waitingTimeMoney, tripCode);
            });
            return;
        }

        double currentLat = location.getLatitude();
        double currentLng = location.getLongitude();
        invoicePresenter.callUpdateMoneyEstimate(String.valueOf(requestId), totalMoneyTrip, tripCode, "Update New Money",
                String.valueOf(currentLat), String.valueOf(currentLng), String.valueOf(kmTrip), kmTripText, distanceSpeed, waitingTimeSpeed, waitingTimeMoney, true);
    }

    /**
     * Works only for a paid trip. On a smart POS build it draws the receipt view into an ARGB
     * bitmap at its current size and sends it centred, followed by three line feeds. On an HBX box
     * it sends a print command over Bluetooth when the state is 3.
     */
    public void print() {
        if (invoiceModel == null) {
            return;
        }
        if (invoiceModel.getPaymentStatus() != 1) {
            Toast.makeText(this, R.string.please_choose_payment_method, Toast.LENGTH_SHORT).show();
            return;
        }

        if (getResources().getBoolean(R.bool.is_smart_pos)) {
            if (posUtil == null) {
                return;
            }
            if (posUtil.isConnect()) {
                final ConstraintLayout layoutBill = findViewById(R.id.clRootPrint);
                if (layoutBill == null) {
                    return;
                }
                final Bitmap bitmap = Bitmap.createBitmap(layoutBill.getWidth(), layoutBill.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                layoutBill.draw(canvas);
                posUtil.initPrinter();
                posUtil.sendRawData(PosUtil.alignCenter());
                posUtil.printBitmap(bitmap);
                posUtil.print3Line();
            } else {
                Toast.makeText(this, "Ch\u01b0a k\u00ea\u0301t n\u00f4\u0301i \u0111\u01b0\u01a1\u0323c v\u01a1\u0301i ma\u0301y in", Toast.LENGTH_LONG).show();
            }
        } else {
            if (invoicePresenter.getCacheDataModel().getSmartBoxId() == Constants.BOX_SMART_HBX) {
                if (bluetoothFactory == null || bluetoothFactory.getState() != 3) {
                    Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_LONG).show();
                } else {
                    // The cast binds before the division, so the money is divided as an int:
                    // 123456.0 becomes 1234. The distance is sent in metres.
                    bluetoothFactory.sendData(BlackBoxHBXParsing.sendPrint(invoicePresenter.getCacheDataModel().getTaxiCode(),
                            invoicePresenter.getCacheDataModel().getTaxiSerial(), invoiceModel.getLngStart(),
                            invoiceModel.getLatStart(), invoiceModel.getLngEnd(), invoiceModel.getLatEnd(),
                            (int) invoiceModel.getMoneyFinal() / 100,
                            (int) (invoiceModel.getDistance() * 1000)));
                }
            }
        }
    }

    /**
     * Replaces any open progress dialog and re-arms the watchdog. removeCallbacks first keeps a
     * single pending run, 5 s from the latest call.
     */
    public void showProgressDialogWithTime() {
        hideProgressDialog();
        progressDialog = VindotcomUtils.showLoadingDialog(this);
        finishWatchdogHandler.removeCallbacks(finishWatchdog);
        finishWatchdogHandler.postDelayed(finishWatchdog, 5000);
    }

    /**
     * A null event or a disconnected state shows the network snackbar; a reconnect hides it.
     */
    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi) {
        if (notifyDisconnectTaxi == null || !notifyDisconnectTaxi.isConnect()) {
            showSnackBarNetworkError();
        } else {
            hideSnackBar();
        }
    }

    @Override
    public void onNotifyChangeBluetooth(StateBluetoothEvent notifyDisconnectTaxi) {

    }

    /**
     * The snackbar has a finish action and a reset action. A message containing the reset string
     * restarts the app. Otherwise, with the socket connected, the snackbar is hidden and the
     * finish is sent again; without it, a network message is shown and the snackbar is rebuilt if
     * it is no longer showing.
     */
    private void showSnackBar() {
        mSnackBar = new SnackBar.Builder(this)
                .withMessage("Mạng không ổn định, hãy kiểm tra kết nối mạng.\nVui lòng bấm 'Kết thúc' để hoàn thành chuyến.")
                .withBackgroundColorId(R.color.black)
                .withTextColorId(R.color.white)
                .withDuration((short) 0)
                .withActionMessage("Kết thúc")
                .withActionMessageNegativeId(R.string.reset)
                .withOnClickListener(message -> {
                    if(message == null){
                        return;
                    }

                    if(!StringUtils.isEmpty(message)
                            && message.contains(getString(R.string.reset))){
                        restartApp();
                        return;
                    }

                    if(SocketManager.getInstance().isConnected()){
                        if(mSnackBar != null){
                            mSnackBar.hide();
                        }
                        mSnackBar = null;
                        doSendFinish();
                    }else{
                        showDialogMessage(getString(R.string.network_info));
                        if(mSnackBar == null || !mSnackBar.isShowing()){
                            showSnackBar();
                        }
                    }
                }).show();
    }
}
