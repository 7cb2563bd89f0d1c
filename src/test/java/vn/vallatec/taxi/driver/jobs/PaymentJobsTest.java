package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.textfield.TextInputLayout;
import com.sunmi.pay.hardware.CardReaderDevice;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.Normalizer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;
import com.vnpay.memberapp.TransactionService;
import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContractActivity;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherV21Activity;
import vn.vallatec.taxi.driver.ui.services.TransVNPayService;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageActivity;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.ChooseBillingTypeAdapter;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;

/** Jobs of the invoice, the payment and the end of the trip. */
@RunWith(HostRunner.class)
public class PaymentJobsTest {
    private static final String PHONE = "0901234567";
    /** Long enough for the app's payment status poll (every 5 s of real time) to come round. */
    private static final Duration POLL = Duration.ofSeconds(60);
    private BackendServer backend;
    private Host host;
    private int tripId;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
        forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        host.shutDown();
        backend.stop();
    }

    /**
     * With no meter box the driver types the trip money and a surcharge; each reaches the
     * server after the typing pause and the total is computed on the invoice. Paying without trip
     * money is refused.
     */
    @Test
    public void invoiceAmountsAreTypedAndSentToTheServer() {
        backend.fitSmartBox(PHONE, 0, false, false);
        InvoiceActivity invoice = openInvoice();
        EditText tripMoney = invoice.findViewById(R.id.etTripMoney);
        assertTrue(tripMoney.isEnabled());
        assertEquals(invoice.getString(R.string.trip_code) + " #" + tripId, text(invoice, R.id.tvTripId));
        assertEquals(invoice.getString(R.string.enter_trip_money), text(invoice, R.id.tvFinal));

        Driver.tap(invoice, R.id.btPayment);
        assertTrue(dialogText().contains("Vui lòng nhập tiền của chuyến đi trước khi thanh toán."));
        closeDialog();

        tripMoney.setText("85");
        ((EditText) invoice.findViewById(R.id.etSurcharge)).setText("15");
        assertEquals("100,000 đ", text(invoice, R.id.tvFinal));
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "money_trip") == 85000
                && money(backend.tripState(tripId), "money_surcharge") == 15000));
    }

    /**
     * The driver picks cash in the method list (a confirm without a pick is
     * refused) and confirms; the trip is paid in cash and the invoice shows the success message
     * with the amount and offers to end the trip.
     */
    @Test
    public void cashIsChosenConfirmedAndPaid() {
        InvoiceActivity invoice = openInvoice();
        assertEquals("12,000 đ", text(invoice, R.id.tvFinal));
        Driver.tap(invoice, R.id.btPayment);
        DialogFragment methods = fragment(invoice, "PaymentMethodFragment");
        methods.getView().findViewById(R.id.btConfirm).performClick();
        host.run(Duration.ofMillis(200));
        assertEquals(invoice.getString(R.string.please_choose_payment_method), ShadowToast.getTextOfLatestToast());

        choose(methods, "Tiền mặt");
        assertTrue(dialogText().contains("Đối tác xác nhận thanh toán Tiền mặt cho chuyến đi này?"));
        closeDialog();

        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "payment_status") == 1));
        assertEquals(1, money(backend.tripState(tripId), "payment_method_id"));
        DialogFragment success = fragment(invoice, "PaymentSuccessDialog");
        assertEquals("Số tiền đã thanh toán 12,000 đ", nfc(text(success.getView(), R.id.tvMessage)));
        assertFalse(success.getView().findViewById(R.id.btPrint).isShown());
        success.getView().findViewById(R.id.ivClose).performClick();
        host.run(Duration.ofMillis(200));
        assertEquals("Đã thanh toán", text(invoice, R.id.tvPaymentStatus));
        assertEquals("Tiền mặt", text(invoice, R.id.tvPaymentName));
        assertEquals("Kết thúc chuyến", text(invoice, R.id.btPayment));
        assertFalse(invoice.findViewById(R.id.etSurcharge).isEnabled());
    }

    /** A VNPay QR code is shown to the passenger; when the passenger has paid, the status poll closes it. */
    @Test
    public void qrCodeIsPaidByThePassenger() {
        InvoiceActivity invoice = openInvoice();
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "VNPay QR");
        DialogFragment qr = fragment(invoice, "TAG_PAYMENT_DIALOG");
        assertTrue(host.runUntil(Driver.WAIT, () -> ((ImageView) qr.getView().findViewById(R.id.ivContent)).getDrawable() instanceof BitmapDrawable));
        host.run(Duration.ofSeconds(6));
        assertTrue(qr.isAdded());

        assertTrue(backend.passengerPays(tripId));
        assertTrue(host.runUntil(POLL, () -> !qr.isAdded()));
        assertEquals(4, money(backend.tripState(tripId), "payment_method_id"));
        fragment(invoice, "PaymentSuccessDialog");
        assertEquals("Đã thanh toán", text(invoice, R.id.tvPaymentStatus));
    }

    /**
     * The payment request goes to the passenger's app; the waiting screen polls the status and
     * closes when the passenger has paid.
     */
    @Test
    public void paymentRequestIsPaidInThePassengerApp() {
        InvoiceActivity invoice = openInvoice();
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "Ví khách hàng");
        DialogFragment confirm = fragment(invoice, "PaymentConfirmDialog");
        assertEquals("12,000 đ", text(confirm.getView(), R.id.tvDialogMoneyFinal));
        confirm.getView().findViewById(R.id.btDialogConfirm).performClick();

        DialogFragment waiting = fragment(invoice, "TAG_PAYMENT_DIALOG");
        assertEquals("12,000 đ", text(waiting.getView(), R.id.tvFinal));
        assertFalse(waiting.getView().findViewById(R.id.btCash).isEnabled());
        assertTrue(backend.tripState(tripId).containsKey("pending_payment"));

        assertTrue(backend.passengerPays(tripId));
        assertTrue(host.runUntil(POLL, () -> !waiting.isAdded()));
        assertEquals(12, money(backend.tripState(tripId), "payment_method_id"));
        fragment(invoice, "PaymentSuccessDialog");
    }

    /** The passenger's linked card is charged after its PIN is typed; a wrong PIN is asked again. */
    @Test
    public void linkedCardIsChargedWithItsPin() {
        InvoiceActivity invoice = openInvoice();
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "Thẻ đã liên kết");
        fragment(invoice, "PaymentConfirmDialog").getView().findViewById(R.id.btDialogConfirm).performClick();

        DialogFragment pin = fragment(invoice, "WaitingConfirmMCCDialog");
        assertFalse(pin.getView().findViewById(R.id.tvError).isShown());
        ((EditText) pin.getView().findViewById(R.id.pinView)).setText("000000");
        assertTrue(host.runUntil(Driver.WAIT, () -> !pin.isAdded()));
        DialogFragment again = fragment(invoice, "WaitingConfirmMCCDialog");
        assertEquals("Mã PIN không đúng, vui lòng nhập lại.", text(again.getView(), R.id.tvError));
        assertEquals(0, money(backend.tripState(tripId), "payment_status"));

        ((EditText) again.getView().findViewById(R.id.pinView)).setText("123456");
        fragment(invoice, "PaymentSuccessDialog");
        assertEquals(15, money(backend.tripState(tripId), "payment_method_id"));
    }

    /**
     * A voucher code read by the scanner is checked with its PIN (a short PIN is refused),
     * added to the invoice, paid first, and the rest is then collected with another method.
     */
    @Test
    public void voucherIsCheckedAddedAndPaidFirst() {
        backend.fitSmartBox(PHONE, 0, false, false);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        InvoiceActivity invoice = openInvoice();
        ((EditText) invoice.findViewById(R.id.etTripMoney)).setText("150");
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "money_trip") == 150000));

        Driver.tap(invoice, R.id.btAddVoucher);
        ScanVoucherV21Activity scan = host.waitFor(ScanVoucherV21Activity.class, Driver.WAIT);
        assertNotNull(scan);
        scan.onBarcodeResult("MLG100K"); // the code the camera read
        host.run(Duration.ofMillis(500));
        MaterialDialog pin = (MaterialDialog) shownDialog();
        ((EditText) pin.getCustomView()).setText("12");
        pin.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Mã PIN không hợp lệ hoặc chưa đủ ký tự!", nfc(ShadowToast.getTextOfLatestToast()));
        ((EditText) pin.getCustomView()).setText("4321");
        pin.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> scan.isDestroyed() && host.top() == invoice));

        assertTrue(dialogText().contains("Đã thêm thành công voucher **002 trị giá 100,000 đ."));
        ((MaterialDialog) shownDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("50,000 đ", text(invoice, R.id.tvFinal));
        assertFalse(invoice.findViewById(R.id.etTripMoney).isEnabled());

        Driver.tap(invoice, R.id.btPayment);
        assertTrue(dialogText().contains("Bạn xác nhận thanh toán 100,000 đ bằng voucher cho chuyến đi này?"));
        ((MaterialDialog) shownDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "money_evoucher") == 100000));
        assertTrue(host.runUntil(Driver.WAIT, () -> invoice.getSupportFragmentManager().findFragmentByTag("NotifyDialog") != null));
        assertTrue(dialogText().contains("Áp dụng voucher thành công."));
        closeDialog();
        DialogFragment methods = fragment(invoice, "PaymentMethodFragment");
        assertEquals("50,000 đ", text(methods.getView(), R.id.tvAmount));
        assertEquals(0, money(backend.tripState(tripId), "payment_status"));
    }

    /**
     * A card payment on the smart POS is refused while the card app is missing; with the app,
     * the sale is handed to it and the approval it returns is reported: the trip is paid by card.
     */
    @Test
    public void smartPosSaleIsHandedToTheCardAppAndItsApprovalReported() {
        InvoiceActivity invoice = openInvoice();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "MCC - Quẹt thẻ");
        assertTrue(host.runUntil(Driver.WAIT, () -> shownDialog() instanceof MaterialDialog));
        assertEquals(invoice.getString(R.string.message_not_install_mcc_member_app), dialogText());
        ((MaterialDialog) shownDialog()).dismiss();

        installCardApp();
        Intent sale = handOverSale(invoice);
        assertEquals(1, sale.getIntExtra("action", 0));
        assertTrue(sale.getStringExtra("merchant_request_data").contains(String.valueOf(tripId)));

        shadowOf(invoice).receiveResult(sale, Activity.RESULT_OK, new Intent().putExtra("action", 1)
                .putExtra("member_response_data", cardAppResult()));
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "payment_status") == 1));
        assertEquals(13, money(backend.tripState(tripId), "payment_method_id"));
        fragment(invoice, "PaymentSuccessDialog");
    }

    /**
     * Result recovery: the card app's answer to the screen is lost, but it told the app's
     * transaction service; the stored approval is reported when the driver goes to payment again.
     */
    @Test
    public void storedSmartPosResultIsReportedWhenGoingToPaymentAgain() {
        InvoiceActivity invoice = openInvoice();
        installCardApp();
        handOverSale(invoice);
        TransactionService service = transactionService();
        try {
            service.onTransactionResult("LC", 1, cardAppResult());
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        assertEquals(0, money(backend.tripState(tripId), "payment_status"));

        invoice.onBackPressed();
        TaxiServingActivity serving = host.waitFor(TaxiServingActivity.class, Driver.WAIT);
        assertNotNull(serving);
        Driver.tap(serving, R.id.btPayment);
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "payment_status") == 1));
        assertEquals(13, money(backend.tripState(tripId), "payment_method_id"));
        InvoiceActivity paid = host.waitFor(InvoiceActivity.class, Driver.WAIT);
        assertNotNull(paid);
        fragment(paid, "PaymentSuccessDialog");
    }

    /**
     * A card swipe is refused on a phone without the card reader's pay service; the card slip
     * ("cà tay") is photographed and uploaded instead, which pays the trip by MCC card.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mccCardIsPaidWithAPhotoOfTheSlipWhenNoReaderIsThere() {
        installCamera();
        InvoiceActivity invoice = openInvoice();
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "Quẹt thẻ MCC");
        assertTrue(dialogText().contains("Thiết bị không hỗ trợ quẹt thẻ."));
        closeDialog();

        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "MCC - Cà tay");
        UploadMCCInvoiceActivity upload = host.waitFor(UploadMCCInvoiceActivity.class, Driver.WAIT);
        assertNotNull(upload);
        takePhoto(upload);
        assertTrue(upload.findViewById(R.id.btSave).isShown());
        Driver.tap(upload, R.id.btSave);

        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "payment_status") == 1));
        assertEquals(13, money(backend.tripState(tripId), "payment_method_id"));
        assertTrue(String.valueOf(backend.tripState(tripId).get("invoice_image")).length() > 0);
        assertTrue(host.runUntil(Driver.WAIT, () -> upload.isDestroyed() && host.top() == invoice));
        fragment(invoice, "PaymentSuccessDialog");
    }

    /**
     * On a pay terminal the card is swiped on its reader; a bad read and a card that the
     * processor refuses are asked again, and a good card pays the trip by card.
     */
    @Test
    public void mccCardIsPaidBySwipingItOnTheReader() throws Exception {
        CardReaderDevice reader = host.fitCardReader();
        InvoiceActivity invoice = openInvoice();
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "Quẹt thẻ MCC");
        View waiting = fragment(invoice, "TAG_PAYMENT_DIALOG").getView();
        assertTrue(host.runUntil(Driver.WAIT, () -> "Vui lòng quẹt thẻ MCC".equals(nfc(text(waiting, R.id.tvMessage)))));

        assertTrue(reader.failRead(-1, "read failed"));
        assertEquals("Quét không thành công", nfc(text(waiting, R.id.tvMessage)));
        assertTrue(reader.swipe("B4111111111111111")); // a track without the name and expiry
        assertEquals("Quét không thành công", nfc(text(waiting, R.id.tvMessage)));
        assertTrue(reader.swipe("B4111111111111112^NGUYEN/VAN AN^30121010000")); // a wrong check digit
        assertTrue(host.runUntil(Driver.WAIT, () -> "Thẻ không hợp lệ.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, money(backend.tripState(tripId), "payment_status"));
        assertTrue(waiting.findViewById(R.id.ivClose).isShown());

        assertTrue(reader.swipe("B4111111111111111^NGUYEN/VAN AN^30121010000"));
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "payment_status") == 1));
        assertEquals(14, money(backend.tripState(tripId), "payment_method_id"));
        assertEquals("**** 1111", backend.tripState(tripId).get("card_number"));
        DialogFragment reading = fragment(invoice, "TAG_PAYMENT_DIALOG");
        assertTrue(host.runUntil(POLL, () -> !reading.isAdded()));
        fragment(invoice, "PaymentSuccessDialog");
        assertEquals("Đã thanh toán", text(invoice, R.id.tvPaymentStatus));
    }

    /**
     * A trip the passenger paid in the app before the ride opens a paid invoice without meter
     * fare: the driver must type the meter fare (a token amount is refused); on a taxi that
     * reports its meter the driver then adds the meter fare with a photo of the meter.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidTripWithoutMeterFareAsksForItAndTheMeterPhoto() {
        installCamera();
        TaxiAcceptActivity accept = acceptTrip(Map.of("money_trip", 85000, "sys_tot", 1, "widget_id", "W7"));
        assertTrue(backend.passengerPays(tripId));
        ((CompoundButton) accept.findViewById(R.id.btn_accept)).setChecked(false);
        InvoiceActivity invoice = invoiceShown();
        DialogFragment withoutMoney = fragment(invoice, "PaymentSuccessWithoutMoneyDialog");
        assertTrue(nfc(text(withoutMoney.getView(), R.id.tvMessage)).contains("với số tiền 85,000 đ"));
        ((EditText) withoutMoney.getView().findViewById(R.id.etMoneyEstimate)).setText("1");
        withoutMoney.getView().findViewById(R.id.ivClose).performClick();
        assertEquals("Vui lòng nhập cước phí chuyến đi", ShadowToast.getTextOfLatestToast());
        ((EditText) withoutMoney.getView().findViewById(R.id.etMoneyEstimate)).setText(""); // erased, then typed again
        ((EditText) withoutMoney.getView().findViewById(R.id.etMoneyEstimate)).setText("90");
        withoutMoney.getView().findViewById(R.id.ivClose).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> !withoutMoney.isAdded()));
        assertEquals(90000, money(backend.tripState(tripId), "money_estimate"));

        assertTrue(invoice.findViewById(R.id.btAddTaxiFare).isShown());
        Driver.tap(invoice, R.id.btAddTaxiFare);
        AddTaxiFareImageActivity meter = host.waitFor(AddTaxiFareImageActivity.class, Driver.WAIT);
        assertNotNull(meter);
        Driver.tap(meter, R.id.btSave);
        assertEquals("Vui lòng nhập số tiền đồng hồ", nfc(ShadowToast.getTextOfLatestToast()));
        ((EditText) meter.findViewById(R.id.etMoney)).setText("95");
        Driver.tap(meter, R.id.btCapture);
        takePhoto(meter);
        Driver.tap(meter, R.id.btSave);
        assertTrue(host.runUntil(Driver.WAIT, () -> meter.isFinishing() || meter.isDestroyed()));
        assertEquals(95000, money(backend.tripState(tripId), "money_taximeter"));
        assertTrue(String.valueOf(backend.tripState(tripId).get("taximeter_image")).length() > 0);
        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() == invoice));
        assertEquals("Cước phí trên đồng hồ:   95,000 đ", nfc(text(invoice, R.id.btAddTaxiFare)));
    }

    /**
     * "End the trip" on the paid invoice finishes it (status 3) and opens the finish screen;
     * the driver sends the e-receipt (the name and e-mail are checked) and closes the trip.
     */
    @Test
    public void paidTripIsFinishedWithAnEReceipt() {
        InvoiceActivity invoice = openInvoice();
        payCash(invoice);
        fragment(invoice, "PaymentSuccessDialog").dismiss();
        Driver.tap(invoice, R.id.btPayment);
        TaxiFinishActivity finish = host.waitFor(TaxiFinishActivity.class, Driver.WAIT);
        assertNotNull(finish);
        assertEquals(3, money(backend.tripState(tripId), "status"));
        assertTrue(host.runUntil(Driver.WAIT, () -> "12,000 đ".equals(text(finish, R.id.tvMoney))));

        Driver.tap(finish, R.id.btSendEReceipt);
        DialogFragment receipt = fragment(finish, "SendEReceiptDialog");
        View form = receipt.getView();
        ((EditText) form.findViewById(R.id.etName)).setText("Hà");
        ((EditText) form.findViewById(R.id.etEmail)).setText("ha@example.com");
        form.findViewById(R.id.btOk).performClick();
        assertEquals("Vui lòng nhập tên khách hàng.", String.valueOf(((TextInputLayout) form.findViewById(R.id.layoutName)).getError()));
        ((EditText) form.findViewById(R.id.etName)).setText("Hoàng Thu Hà");
        ((EditText) form.findViewById(R.id.etEmail)).setText("ha@example");
        form.findViewById(R.id.btOk).performClick();
        assertEquals("Email không đúng định dạng.", String.valueOf(((TextInputLayout) form.findViewById(R.id.layoutEmail)).getError()));
        ((EditText) form.findViewById(R.id.etEmail)).setText("ha@example.com");
        form.findViewById(R.id.btOk).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> !backend.records("e-receipt").isEmpty()));
        assertEquals("ha@example.com", backend.tripState(tripId).get("email"));

        Driver.tap(finish, R.id.btFinish);
        assertNotNull(host.waitFor(HomeActivity.class, Driver.WAIT));
        assertTrue(host.runUntil(Driver.WAIT, () -> !backend.records("driver:finish").isEmpty()));
        assertFalse(backend.driverState(PHONE).containsKey("current_trip"));
    }

    /**
     * A second request arrives while serving; the driver
     * accepts it, sees it on the serving screen, and when the first trip is paid and finished the
     * continuation trip opens to be picked up.
     */
    @Test
    public void continuationTripIsAcceptedAndTakenUpAfterTheCurrentOne() {
        TaxiServingActivity serving = pickUp(acceptTrip(new HashMap<>()));
        int next = acceptContinuation(serving);
        assertTrue(host.runUntil(Driver.WAIT, () -> money(backend.tripState(tripId), "continue_id") == next));
        assertEquals(1, money(backend.tripState(next), "status"));

        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() == serving
                && ((ViewGroup) serving.findViewById(R.id.flTripContinue)).getChildCount() > 0));
        ((ViewGroup) serving.findViewById(R.id.flTripContinue)).getChildAt(0).performClick();
        TripContinueDetailActivity detail = host.waitFor(TripContinueDetailActivity.class, Driver.WAIT);
        assertNotNull(detail);
        assertTrue(host.runUntil(Driver.WAIT, () -> "Ga Hà Nội, 120 Lê Duẩn".equals(text(detail, R.id.tvAddressStart))));
        assertEquals("Lotte Center, 54 Liễu Giai", text(detail, R.id.tvAddressEnd));
        detail.findViewById(R.id.ivBack).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() == serving));

        InvoiceActivity invoice = toPayment(serving);
        payCash(invoice);
        fragment(invoice, "PaymentSuccessDialog").dismiss();
        Driver.tap(invoice, R.id.btPayment);
        TaxiFinishActivity finish = host.waitFor(TaxiFinishActivity.class, Driver.WAIT);
        assertNotNull(finish);
        Driver.tap(finish, R.id.btFinish);
        TaxiAcceptActivity pickUpNext = host.waitFor(TaxiAcceptActivity.class, Driver.WAIT);
        assertNotNull(pickUpNext);
        host.runUntil(Driver.WAIT, () -> "Ga Hà Nội, 120 Lê Duẩn".equals(text(pickUpNext, R.id.tvAddress)));
        assertEquals(Host.texts(pickUpNext.getWindow().getDecorView()), "Ga Hà Nội, 120 Lê Duẩn", text(pickUpNext, R.id.tvAddress));
        assertEquals(next, money(backend.driverState(PHONE), "current_trip"));
        assertEquals(3, money(backend.tripState(tripId), "status"));
    }

    /**
     * The passenger cancels the continuation trip that the driver accepted; the app learns it
     * from the socket and from the trip's reload, and tells the driver once. OK takes the driver
     * back to the current trip.
     */
    @Test
    public void continuationTripCancelledByThePassengerIsToldOnce() {
        TaxiServingActivity serving = pickUp(acceptTrip(new HashMap<>()));
        int next = acceptContinuation(serving);
        ViewGroup banner = serving.findViewById(R.id.flTripContinue);
        // The passenger cancels as the driver's screen takes up the accepted trip.
        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() == serving));
        backend.cancelByPassenger(next, "Khách đổi ý");
        CancelTripDialog cancel = host.waitFor(CancelTripDialog.class, Driver.WAIT);
        assertNotNull(cancel);
        cancel.findViewById(R.id.ok_button).performClick();
        assertTrue(String.valueOf(host.top()), host.runUntil(Driver.WAIT, () -> host.top() == serving && banner.getChildCount() == 0));
        assertEquals(0, money(backend.tripState(tripId), "continue_id"));
    }

    /** From the serving screen the driver opens the trip detail, its e-contract and the contract's terms. */
    @Test
    public void eContractOfTheCurrentTripIsShown() {
        TaxiServingActivity serving = pickUp(acceptTrip(Map.of("address_end", "Lotte Center, 54 Liễu Giai",
                "lat_end", 21.0318, "lng_end", 105.8126)));
        assertTrue(host.runUntil(Driver.WAIT, () -> serving.findViewById(R.id.tvDetail) != null));
        Driver.tap(serving, R.id.tvDetail);
        TripDetailActivity detail = host.waitFor(TripDetailActivity.class, Driver.WAIT);
        assertNotNull(detail);
        assertTrue(host.runUntil(Driver.WAIT, () -> "Hoàng Thu Hà".equals(text(detail, R.id.tvCustomerName))));
        assertEquals("Hồ Hoàn Kiếm", text(detail, R.id.tvAddressStart));
        assertEquals("Lotte Center, 54 Liễu Giai", text(detail, R.id.tvAddressEnd));

        Driver.tap(detail, R.id.tvEContract);
        EContractForTripActivity contract = host.waitFor(EContractForTripActivity.class, Driver.WAIT);
        assertNotNull(contract);
        RecyclerView rows = contract.findViewById(R.id.rvContract);
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(rows).contains("HD-" + tripId)));
        assertTrue(Host.texts(rows).contains("Lotus Cab"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        host.run(Duration.ofMillis(300));
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tvContract).performClick();

        TermsOfEContractActivity terms = host.waitFor(TermsOfEContractActivity.class, Driver.WAIT);
        assertNotNull(terms);
        assertTrue(host.runUntil(Driver.WAIT, () -> terms.findViewById(R.id.ivRotation) != null));
        String html = shadowOf((WebView) terms.findViewById(R.id.ivRotation)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Hợp đồng vận chuyển hành khách"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs in, goes ready, gets a request from the passenger and accepts it on Home, picks the
     * passenger up and goes to payment: the invoice of the trip opens.
     */
    private InvoiceActivity openInvoice() {
        return toPayment(pickUp(acceptTrip(new HashMap<>())));
    }

    /** Signs in, goes ready, gets the passenger's request (with the fields) and accepts it on Home. */
    private TaxiAcceptActivity acceptTrip(Map<String, Object> request) {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull(home);
        assertTrue("ready", host.runUntil(Driver.WAIT, () -> backend.isReady(PHONE)));
        host.moveTo(Host.LAT, Host.LNG);
        Map<String, Object> fields = new HashMap<>(Map.of("address", "Hồ Hoàn Kiếm", "lat", Host.LAT, "lng", Host.LNG));
        fields.putAll(request);
        tripId = backend.dispatchRequest(fields);
        RecyclerView list = home.findViewById(R.id.listMessage);
        assertTrue("request shown", host.runUntil(Driver.WAIT, () -> shown(list, R.id.btnAccept) != null));
        shown(list, R.id.btnAccept).performClick();
        host.run(Duration.ofMillis(300));
        shownDialog().findViewById(R.id.btAcceptRequest).performClick();
        TaxiAcceptActivity accept = host.waitFor(TaxiAcceptActivity.class, Driver.WAIT);
        assertNotNull(accept);
        return accept;
    }

    /** The driver slides "passenger on board": the trip is served. */
    private TaxiServingActivity pickUp(TaxiAcceptActivity accept) {
        ((CompoundButton) accept.findViewById(R.id.btn_accept)).setChecked(false);
        TaxiServingActivity serving = host.waitFor(TaxiServingActivity.class, Driver.WAIT);
        assertNotNull(serving);
        return serving;
    }

    /** At the destination the driver taps "payment": the fare is sent and the invoice opens. */
    private InvoiceActivity toPayment(TaxiServingActivity serving) {
        host.moveTo(Host.LAT + 0.001, Host.LNG);
        host.run(Duration.ofSeconds(1));
        Driver.tap(serving, R.id.btPayment);
        return invoiceShown();
    }

    private InvoiceActivity invoiceShown() {
        InvoiceActivity invoice = host.waitFor(InvoiceActivity.class, Driver.WAIT);
        assertNotNull(invoice);
        assertTrue("invoice loaded", host.runUntil(Driver.WAIT, () -> !text(invoice, R.id.tvPaymentStatus).isEmpty()));
        return invoice;
    }

    /** Pays the invoice in cash as the driver does: method list, cash, confirm. */
    private void payCash(InvoiceActivity invoice) {
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "Tiền mặt");
        host.run(Duration.ofMillis(300));
        ((MaterialDialog) shownDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> invoice.getSupportFragmentManager().findFragmentByTag("PaymentSuccessDialog") != null));
        host.run(Duration.ofMillis(300));
    }

    /** Picks the payment method with the name in the method list and confirms it. */
    private void choose(DialogFragment methods, String name) {
        RecyclerView list = methods.getView().findViewById(R.id.rvBilling);
        ChooseBillingTypeAdapter adapter = (ChooseBillingTypeAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) if (name.equals(nfc(adapter.getItem(i).getName()))) position = i;
        assertTrue("method " + name, position >= 0);
        list.scrollToPosition(position);
        host.run(Duration.ofMillis(100));
        Driver.tapRow(host, list, position);
        methods.getView().findViewById(R.id.btConfirm).performClick();
        host.run(Duration.ofMillis(200));
    }

    /** The dialog fragment with the tag, once it is shown. */
    /** A second request arrives while the driver serves; the driver accepts it. Returns its trip id. */
    private int acceptContinuation(TaxiServingActivity serving) {
        // The phone lies locked on its holder: the offer shows over the lock screen.
        shadowOf((KeyguardManager) serving.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        int next = backend.offerContinuation(PHONE, Map.of("address", "Ga Hà Nội, 120 Lê Duẩn", "lat", 21.0245,
                "lng", 105.8412, "address_end", "Lotte Center, 54 Liễu Giai"));
        TripsContinueDialog offer = host.waitFor(TripsContinueDialog.class, Driver.WAIT);
        assertNotNull(offer);
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(offer.getWindow().getDecorView()).contains("Ga Hà Nội, 120 Lê Duẩn")));
        offer.findViewById(R.id.btAccept).performClick();
        return next;
    }

    private DialogFragment fragment(FragmentActivity activity, String tag) {
        return Driver.dialog(host, activity, tag);
    }

    /** The phone has a camera and its camera app takes pictures for other apps. */
    private void installCamera() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.camera";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    /**
     * The camera app the activity asked takes the picture: it writes a JPEG to the file that the
     * app's EXTRA_OUTPUT names (the newest file the app prepared in its pictures folder) and
     * answers OK.
     */
    private void takePhoto(Activity activity) {
        ShadowActivity.IntentForResult capture = started(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        File target = files[0];
        for (File f : files) if (f.lastModified() >= target.lastModified()) target = f;
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x += 8) for (int y = 0; y < 480; y++) image.setRGB(x, y, 0x336699);
        try {
            ImageIO.write(image, "jpg", target);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        host.run(Duration.ofMillis(300));
    }

    /**
     * Each test is a fresh process with its own data folders, but the FileProvider keeps the
     * folders it resolved in a static cache, which would outlive the previous test's process here.
     */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The VNPay member (card) app is installed on the device: its sale screen answers the app's intent. */
    private void installCardApp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent sale = new Intent("com.vnpay.memberapp.MerchantAction", Uri.parse("memberapp://ml.online.driver"))
                .addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.vnpay.memberapp";
        info.activityInfo.name = "com.vnpay.memberapp.MerchantActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.vnpay.memberapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sale, info);
    }

    /** "MCC - Quẹt thẻ" on the invoice: the sale intent the app hands to the card app. */
    private Intent handOverSale(InvoiceActivity invoice) {
        Driver.tap(invoice, R.id.btPayment);
        choose(fragment(invoice, "PaymentMethodFragment"), "MCC - Quẹt thẻ");
        ShadowActivity.IntentForResult sale = started(invoice, "com.vnpay.memberapp.MerchantAction");
        assertEquals(6, sale.requestCode);
        assertEquals(tripId + ",13", preferStore().getTrackingStartSmartPOS());
        return sale.intent;
    }

    /** The activity start with the action, once the app has made it (the last start of the app). */
    private ShadowActivity.IntentForResult started(Activity activity, String action) {
        assertTrue(action, host.runUntil(Driver.WAIT, () -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && action.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getAction())));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The card app's approval of the sale (amount in hundredths of a đồng). */
    private String cardAppResult() {
        try {
            return new JSONObject().put("status", "00").put("amount", 1200000)
                    .put("additional_data", new JSONObject().put("trip_id", String.valueOf(tripId)).toString()).toString();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's transaction service, bound as the card app binds it. */
    private TransactionService transactionService() {
        TransactionService[] bound = new TransactionService[1];
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), TransVNPayService.class.getName());
        RuntimeEnvironment.getApplication().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = (TransactionService) binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        assertTrue(host.runUntil(Driver.WAIT, () -> bound[0] != null));
        return bound[0];
    }

    private static PreferStore preferStore() {
        return ((MainApp) RuntimeEnvironment.getApplication()).getComponent().dataManager().getPreferStore();
    }

    private static View shown(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }


    /** The dialog on top: the last one shown that still shows (a progress dialog may have come and gone since). */
    private static Dialog shownDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) top = dialog;
        return top;
    }

    /** The texts of the dialog on top. */
    private String dialogText() {
        host.run(Duration.ofMillis(300));
        Dialog dialog = shownDialog();
        assertNotNull("a dialog shown", dialog);
        return dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null
                ? ((MaterialDialog) dialog).getContentView().getText().toString()
                : Host.texts(dialog.getWindow().getDecorView());
    }

    private void closeDialog() {
        Dialog dialog = shownDialog();
        if (dialog instanceof MaterialDialog) {
            ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        } else if (dialog.findViewById(R.id.btClose) != null) {
            dialog.findViewById(R.id.btClose).performClick();
        } else {
            dialog.dismiss();
        }
        host.run(Duration.ofMillis(200));
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The text in composed form (the app writes some Vietnamese letters with combining marks). */
    private static String nfc(String text) {
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    private static long money(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof Number ? Math.round(((Number) v).doubleValue()) : Long.parseLong(String.valueOf(v));
    }
}
