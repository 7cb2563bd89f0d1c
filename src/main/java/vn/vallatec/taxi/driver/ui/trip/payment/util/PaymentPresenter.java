/*
 * Handles payments on the driver's trip payment screen. Each method shows progress on the view,
 * calls a payment API on the io scheduler, and on the ui scheduler turns the reply into a toast, a
 * dialog or a call on the PaymentListener set through onPaymentListener. Cash, tokenization,
 * client request and QR payments finish within one request. The smart POS flow spans several
 * calls: paymentSmartPosStart writes a "tripId,paymentType" tracking entry to the preference store
 * and launches an external payment app for a result, onActivityResultSmartPos parses and stores
 * that app's JSON answer, and paymentSmartPosEnd reports the outcome to the server and clears the
 * stored data. checkPaymentSmartPosEnd resumes the flow from the stored answer or the tracking
 * entry, and can fall back to querying the external app's content provider through
 * checkPaymentMemberAppWithCP.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import javax.inject.Inject;

import callback.PaymentRequestConsumer;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosMCCModel;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class PaymentPresenter<V extends PaymentContract.View>
        extends BasePresenter<V>
        implements PaymentContract.Presenter<V> {
    /**
     * Cast once in the constructor, so the injected Activity has to be an AppCompatActivity or
     * construction throws ClassCastException. It supplies toasts, string lookups and the support
     * fragment manager, and it launches the external payment apps for a result.
     */
    private final AppCompatActivity context;
    /**
     * Set through onPaymentListener and read without a null check on every success or failure
     * path, so it has to be set before any payment call gets a reply.
     */
    private PaymentListener listener;

    @Inject
    public PaymentPresenter(Activity context,
                          DataManager dataManager,
                          SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = (AppCompatActivity) context;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPaymentListener(PaymentListener mListener) {
        this.listener = mListener;
    }

    @Override
    public void paymentByCash(final String tripId, final double amount, final double surcharge, final String clientPhone, final int paymentType) {
        // Progress is shown before the request is sent; the error handler hides it again.
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentByCash(tripId, amount, surcharge, paymentType,
                getCacheDataModel().getTaxiCode(), getCacheDataModel().getDriverCode(), getCacheDataModel().getDriverPhone(),
                getCacheDataModel().getTaxiSerial(), clientPhone
        ).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().onPaymentHideProgress();
                    if (response.isNotError()) {
                        // A successful cash payment passes no message to the listener.
                        listener.onPaymentSuccessfully(null);
                    } else {
                        // The server message is preferred; a null or empty message falls back to
                        // the generic network error string, and the listener is not called.
                        String messageError = !StringUtils.isEmpty(response.getMessage()) ? response.getMessage() : context.getString(R.string.error_network);
                        Toast.makeText(context, messageError, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    // Any transport or parsing error gets the generic network error toast.
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void paymentTokenization(final String tripId, final double cash, final String pin, int paymentType) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentByTokenization(tripId, cash, paymentType, pin).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    int error = response.getError();
                    String message = response.getMessage();
                    int dialogType = response.getDialogType();
                    // An error code of 0 means the tokenized charge was accepted, but it may still
                    // need the driver to confirm it with a PIN.
                    if (error == 0) {
                        //CHECK XÁC THỰC THẺ
                        boolean isNeedToConfig = false;
                        String pinWrongMessage = "";
                        String confirmMessage = "";

                        // Only the first data item is read; with no data the flag stays false, so
                        // the payment counts as done.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            PaymentTokenizationModel data = response.getData().get(0);
                            isNeedToConfig = data.getPaymentConfirmRequired() == 1;
                            pinWrongMessage = data.getPinWrongMessage();
                            confirmMessage = data.getConfirmMessage();
                        }
                        // When confirmation is required the PIN dialog takes over and the listener
                        // is not called. The wrong-PIN flag is true only when the server sent a
                        // non-empty wrong-PIN message.
                        if (isNeedToConfig) {
                            getMvpView().onPaymentHideProgress();
                            ConfirmPinTokeniDialog.newInstant(tripId, confirmMessage, !StringUtils.isEmpty(pinWrongMessage), pinWrongMessage, paymentType).show(context.getSupportFragmentManager(), "WaitingConfirmMCCDialog");
                            return;
                        }

                        //CHECK THÀNH CÔNG
                        listener.onPaymentSuccessfully(null);
                    } else {
                        getMvpView().onPaymentHideProgress();
                        //CHECK THẤT BẠI
                        ErrorPaymentMCCDialog dialog = ErrorPaymentMCCDialog.newInstant(message, dialogType);
                        dialog.showDialogFragment(context.getSupportFragmentManager(), "ErrorPaymentMCCDialog");
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void requestPaymentToClient(final String tripId, double moneyEstimate, double promo, double discount, double surcharge, final double moneyFinal, String paymentMethodName, final int paymentType) {
        getMvpView().onPaymentShowProgress();
        // Only the final amount and the payment type go to the server. The estimate, promo,
        // discount, surcharge and method name are carried by PaymentRequestConsumer and come back
        // through invokeRequestPaymentToClient.
        getCompositeDisposable().add(getDataManager().getApiService().requestPaymentToClient(tripId, moneyFinal, paymentType).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new PaymentRequestConsumer(this, tripId, moneyEstimate, promo, discount, surcharge, moneyFinal, paymentMethodName), throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    // Entry point used by PaymentRequestConsumer to deliver the request result
    public static void invokeRequestPaymentToClient(PaymentPresenter paymentPresenter, String tripId, double moneyEstimate, double promo, double discount, double surcharge, double moneyFinal, String paymentMethodName, PaymentTokenizationModel.PaymentTokenizationParser response) {
        paymentPresenter.handleRequestPaymentToClientResult(tripId, moneyEstimate, promo, discount, surcharge, moneyFinal, paymentMethodName, response);
    }

    /**
     * Runs on the ui scheduler as the success branch of requestPaymentToClient, so it first hides
     * the progress that method showed.
     */
    private void handleRequestPaymentToClientResult(String tripId, double moneyEstimate, double promo, double discount, double surcharge, final double moneyFinal, String paymentMethodName, PaymentTokenizationModel.PaymentTokenizationParser response) {
        getMvpView().onPaymentHideProgress();

        if (response.getError() == 0) {
            // Both times are absolute epoch milliseconds. Without server data the countdown ends
            // 600000 ms (10 minutes) from now and the cash time falls 420000 ms (7 minutes) from
            // now.
            long timeCountdown = System.currentTimeMillis() + 600000L;
            long timeShowCash = System.currentTimeMillis() + 420000L;

            if (response.getData() != null && response.getData().size() > 0) {
                timeCountdown = response.getData().get(0).getTimeCountdown();
                timeShowCash = response.getData().get(0).getTimeShowCash();
            }
            // A stored request time is never overwritten here, whichever trip wrote it, while the
            // dialog still gets the times from this reply.
            if (getDataManager().getPreferStore().getTimeRequestBankingApp() == null) {
                getDataManager().getPreferStore().setTimeRequestBankingApp(timeCountdown, tripId, timeShowCash);
            }

            WaitingConfirmPartnerDialog.newInstant(tripId, moneyEstimate, promo, discount, surcharge, moneyFinal, paymentMethodName, timeCountdown, timeShowCash).showDialogFragment(context.getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
        } else {
            String messageError = !StringUtils.isEmpty(response.getMessage()) ? response.getMessage() : context.getString(R.string.error_network);
            final String title = "Yêu cầu không thành công";
            // The click handler forwards code 3 only when the listener also implements
            // OnDialogClickListener; otherwise closing the dialog does nothing more.
            NotifyDialog.newInstance(messageError, title, true).showDialogFragment(context.getSupportFragmentManager(), "TAG_PAYMENT_DIALOG", view -> {
                if (listener instanceof OnDialogClickListener) {
                    ((OnDialogClickListener) listener).onDataReceiverDialog(3);
                }
            });
        }
    }

    @Override
    public void generateQRCode(String tripId, double amount, double surcharge, String clientPhone, final int paymentType) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().generateQRCode(tripId, amount, surcharge, paymentType,
                getCacheDataModel().getTaxiCode(), getCacheDataModel().getDriverCode(), getCacheDataModel().getDriverPhone(), getCacheDataModel().getTaxiSerial(), clientPhone)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().onPaymentHideProgress();

                    // Only the first QR item is used, and only when the reply has no error and a
                    // non-empty data list.
                    if (response.isNotError()
                            && response.isDataNotEmpty()) {
                        QRCodeModel image = response.getData().get(0);
                        final String qrType = image.getQrType();
                        if (!StringUtils.isEmpty(image.getQr())) {
                            // The last argument is false only when qrType is exactly "url"; any
                            // other value, null included, gives true.
                            QRCodeFragment.newInstance(image.getQr(), paymentType, tripId, image.getExpiredAt(), !"url".equals(qrType)).showDialogFragment(context.getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                        } else {
                            Toast.makeText(context, R.string.image_not_found, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String messageError = !StringUtils.isEmpty(response.getMessage())
                                ? response.getMessage() : context.getString(R.string.error_network);
                        Toast.makeText(context, messageError, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void paymentSmartPosStart(final String tripId, final int paymentType, final double cash, final double kilometers, final String pickup, final String destination) {
        getMvpView().onPaymentShowProgress();
        // Only trip, type and amount are sent to the server; pickup, destination and distance go
        // only into the request handed to the external app.
        getCompositeDisposable().add(getDataManager().getApiService().paymentSmartPosStart(tripId, paymentType, cash)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // On success the progress is not hidden here; it stays until
                    // paymentSmartPosEnd hides it.
                    if (response.isNotError()) {
                        try {
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            // Locale.US keeps a dot as decimal separator. For example 2.345 gives
                            // "2.3 km", and 0.45 gives "450 m" (1000 × 0.45, no decimals).
                            String kmNote = kilometers >= 1 ? String.format(Locale.US, "%.1f", kilometers) + " km" : String.format(Locale.US, "%.0f", 1000 * kilometers) + " m";
                            // Written before launching, so that checkPaymentSmartPosEnd and
                            // onActivityResultSmartPos can recover the trip and payment type
                            // later; both readers split this "tripId,paymentType" value on the
                            // comma.
                            getDataManager().getPreferStore().setTrackingStartSmartPOS(tripId + "," + paymentType);
                            // The distance note is sent only when the cached smart box id is
                            // positive; otherwise null goes into the additional data.
                            kmNote = getCacheDataModel().getSmartBoxId() > 0 ? kmNote : null;
                            // Type 13 uses the action-based intent with a SALE request serialized
                            // as JSON; every other type launches a fixed activity class with its
                            // own JSON model.
                            if (paymentType == 13) {
                                RequestVNPaySmartPosMCCModel.AdditionalDataSPos additionalData = new RequestVNPaySmartPosMCCModel.AdditionalDataSPos(getDataManager().getPreferStore().getBranchName(), getDataManager().getPreferStore().getBranchAddress(), tripId, getCacheDataModel().getDriverCode(), getCacheDataModel().getDriverName(), getCacheDataModel().getTaxiSerial(), pickup, destination, kmNote);
                                // The trip id fills two fields of the sale request, and the amount
                                // is passed as the raw double.
                                RequestVNPaySmartPosMCCModel.VNPaySPosMCCSaleModel pos = new RequestVNPaySmartPosMCCModel.VNPaySPosMCCSaleModel(getDataManager().getPreferStore().getPrefixBillNumber(), tripId, tripId, getCacheDataModel().getDriverCode(), getCacheDataModel().getTaxiSerial(), cash, 0, additionalData);
                                final String dataSend = gson.toJson(pos);
                                RequestVNPaySmartPosMCCModel model = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.SALE, dataSend);
                                // The action string, the data URI and the default category
                                // together select the receiving app. Its result comes back with
                                // request code CODE_RESULT_PAY_VNPAY_SMART_POS_VNPAY_MCC.
                                Intent iSmartPosPaySimple = new Intent("com.vnpay.memberapp.MerchantAction");
                                iSmartPosPaySimple.setData(Uri.parse("memberapp://ml.online.driver"));
                                iSmartPosPaySimple.addCategory(Intent.CATEGORY_DEFAULT);
                                iSmartPosPaySimple.putExtra("action", model.getAction().getValue());
                                iSmartPosPaySimple.putExtra("merchant_request_data", model.getMerchantRequestData());
                                context.startActivityForResult(iSmartPosPaySimple, CODE_RESULT_PAY_VNPAY_SMART_POS_VNPAY_MCC);
                            } else {
                                RequestVNPaySmartPosModel.AdditionalDataSP additionalData = new RequestVNPaySmartPosModel.AdditionalDataSP(getDataManager().getPreferStore().getBranchName(), getDataManager().getPreferStore().getBranchAddress(), tripId, pickup, destination, kmNote);
                                // The amount is cast to int, dropping any fraction; for example
                                // 150000.75 becomes 150000.
                                RequestVNPaySmartPosModel model = new RequestVNPaySmartPosModel(getDataManager().getPreferStore().getPrefixBillNumber(), (int) cash, tripId, tripId, additionalData);
                                Intent paymentPos = new Intent();
                                paymentPos.putExtra("data", gson.toJson(model));
                                paymentPos.setClassName("com.vnpay.Pos", "com.vnpay.Pos.activities.main.MainActivity");
                                context.startActivityForResult(paymentPos, CODE_RESULT_PAY_VNPAY_SMART_POS);
                            }
                        } catch (Exception ex) {
                            // Any failure while building the request or launching the app, such as
                            // ActivityNotFoundException when the target app is missing, is
                            // reported with confirm false and status "-1". That false flag is what
                            // makes paymentSmartPosEnd show the not-installed dialog when the
                            // status is not a success.
                            paymentSmartPosEnd(false, tripId, paymentType, 0d, "-1", "", null);
                        }
                    } else {
                        // A rejected start request never launches an app, and the dialog's click
                        // handler does nothing.
                        getMvpView().onPaymentHideProgress();
                        String message = !StringUtils.isEmpty(response.getMessage()) ? response.getMessage() : context.getString(R.string.error_network);
                        getMvpView().onPaymentShowDialog(message, view -> {
                        });
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * onActivityResultSmartPos switches on these request codes to tell which external app
     * returned; any other code is ignored there.
     */
    private static final int CODE_RESULT_PAY_VNPAY_SMART_POS = 5;
    private static final int CODE_RESULT_PAY_VNPAY_SMART_POS_VNPAY_MCC = 6;

    /**
     * Turns an external app's result into a paymentSmartPosEnd report with confirm true. A null
     * Intent or an unknown request code returns without any report.
     */
    @Override
    public void onActivityResultSmartPos(int requestCode, int resultCode, Intent data, String tripId, double tripPayment) {

        // Defaults used when the reply cannot be parsed: type 6, status "-1", amount 0 and an
        // empty response.
        int paymentTypeRsp = 6;
        int action;
        String dataRsp = "";
        String paymentStatus = "-1";
        double cash = 0;
        switch (requestCode) {
            case CODE_RESULT_PAY_VNPAY_SMART_POS:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // This app's JSON amount is used as is, while the type-13 app's amount is
                    // divided by 100.
                    dataRsp = data.getStringExtra("merchant_response_data");
                    try {
                        JSONObject object = new JSONObject(dataRsp);
                        paymentStatus = object.getString("status");
                        cash = object.getDouble("amount");
                        // The raw response is kept so that checkPaymentSmartPosEnd can replay it
                        // if the report does not get through; paymentSmartPosEnd clears it once
                        // the server replies.
                        getDataManager().getPreferStore().setEndPaymentSmartPos(dataRsp);
                    } catch (Exception ignored) {
                        getDataManager().getPreferStore().setEndPaymentSmartPos("");
                        paymentStatus = "-1";
                    }
                } else {
                    // A cancelled or failed result clears the stored response but is still
                    // reported, with status "-1".
                    getDataManager().getPreferStore().setEndPaymentSmartPos("");
                }
                String trackingEntry = getDataManager().getPreferStore().getTrackingStartSmartPOS();
                if (!StringUtils.isEmpty(trackingEntry)) {
                    // The type comes from the tracking entry written at start; for "T1,6",
                    // expected[1] is "6". An entry without a comma throws
                    // ArrayIndexOutOfBoundsException, which is caught, so the type stays 6.
                    String[] expected = trackingEntry.split(",");
                    try {
                        paymentTypeRsp = Integer.parseInt(expected[1]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case CODE_RESULT_PAY_VNPAY_SMART_POS_VNPAY_MCC:
                if (data == null) {
                    return;
                }
                // This branch always reports type 13, whatever the tracking entry says.
                paymentTypeRsp = 13;
                action = data.getIntExtra("action", -1);
                if (resultCode == Activity.RESULT_OK) {
                    dataRsp = data.getStringExtra("member_response_data");
                    try {
                        JSONObject member = new JSONObject(dataRsp);
                        paymentStatus = member.getString("status");
                        // The app sends amounts in hundredths, so "amount": 15000000 becomes
                        // 150000.0. A missing amount falls back to 100 × tripPayment, which the
                        // division turns back into tripPayment.
                        cash = member.optDouble("amount", 100 * tripPayment) / 100;
                        getDataManager().getPreferStore().setEndPaymentSmartPosMCC(dataRsp);
                    } catch (Exception ex) {
                        getDataManager().getPreferStore().setEndPaymentSmartPosMCC("");
                        paymentStatus = "-1";
                    }
                } else {
                    getDataManager().getPreferStore().setEndPaymentSmartPosMCC("");
                }
                // Results for any action other than SALE, a missing action (-1) included, are
                // dropped without a report, after the stored response has already been updated.
                if (action != RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.SALE.getValue()) {
                    return;
                }
                break;
            default:
                return;
        }

        // Reached only for the two known request codes with a non-null Intent; confirm is true, so
        // a status that is not a success goes to onPaymentFail.
        paymentSmartPosEnd(true, tripId, paymentTypeRsp, cash, paymentStatus, dataRsp, null);
    }

    /**
     * Returns true when it has started a report, which opens nextActivity if the server accepts
     * it, and false when nothing is pending for this trip.
     */
    @Override
    public boolean checkPaymentSmartPosEnd(String tripId, Intent nextActivity) {
        int typeRsp = 6;
        // The stored type-6 response is checked first. Only when it is empty is the type-13
        // response read, and typeRsp becomes 13 at that point even if that response is empty too.
        String endPaymentSmartPos = getDataManager().getPreferStore().getEndPaymentSmartPos();
        try {
            if (StringUtils.isEmpty(endPaymentSmartPos)) {
                endPaymentSmartPos = getDataManager().getPreferStore().getEndPaymentSmartPosMCC();
                typeRsp = 13;
            }
            if (!StringUtils.isEmpty(endPaymentSmartPos)) {
                JSONObject object = new JSONObject(endPaymentSmartPos);
                String paymentStatus = object.getString("status");
                double amount = object.optDouble("amount", 0);
                String additionalData = object.getString("additional_data");
                JSONObject additional = new JSONObject(additionalData);
                // The trip id argument is replaced by the one inside additional_data, so a stored
                // result is reported for its own trip whatever trip was passed in.
                tripId = additional.getString("trip_id");
                // Type-13 amounts are in hundredths, so 15000000 becomes 150000.0; type-6 amounts
                // are used unchanged.
                amount = typeRsp == 13 ? amount / 100 : amount;
                paymentSmartPosEnd(true, tripId, typeRsp, amount, paymentStatus, endPaymentSmartPos, nextActivity);
                return true;
            }
            String trackingEntry = getDataManager().getPreferStore().getTrackingStartSmartPOS();
            if (!StringUtils.isEmpty(trackingEntry)) {
                String[] expected = trackingEntry.split(",");
                // A tracking entry for a different trip, or one without a second field, is
                // discarded, and the method falls through to return false.
                if (expected.length < 2 || !tripId.equalsIgnoreCase(expected[0])) {
                    getDataManager().getPreferStore().setTrackingStartSmartPOS(null);
                } else {
                    try {
                        // If the second field is not a number the type keeps its earlier value,
                        // which is 13 by now because the type-6 store was empty.
                        typeRsp = Integer.parseInt(expected[1]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // With no stored result for a tracked trip, type 13 queries the external app's
                    // content provider. Other types are reported at once with status "POS-Error",
                    // which paymentSmartPosEnd never turns into onPaymentFail.
                    if (typeRsp == 13) {
                        checkPaymentMemberAppWithCP(typeRsp, tripId, nextActivity);
                    } else {
                        paymentSmartPosEnd(true, tripId, typeRsp, 0, "POS-Error", "", nextActivity);
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
            // Any parse failure, such as bad JSON or a missing "status", "additional_data" or
            // "trip_id" key, wipes both stored responses so the next check does not fail on the
            // same data. The tracking entry is left in place.
            getDataManager().getPreferStore().setEndPaymentSmartPos(null);
            getDataManager().getPreferStore().setEndPaymentSmartPosMCC(null);
        }
        return false;
    }

    @Override
    public void checkPaymentMemberAppWithCP(int typeRsp, String tripId, final Intent nextActivity) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            AppLogger.e("TransVNPayService", "Start ContentProvider: ", new Object[0]);
            String status = null;
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("content");
            uriBuilder.authority(typeRsp == 13 ? "com.vnpay.memberapp.transaction.provider" : "com.vnpay.POS.transaction.provider");
            uriBuilder.appendPath("transID");
            // The queried path is /transID/ followed by the stored bill prefix and the trip id
            // joined with no separator.
            uriBuilder.appendPath(getDataManager().getPreferStore().getPrefixBillNumber() + tripId);

            Uri uri = uriBuilder.build();

            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Every row is visited and the last row that has the response column wins; rows
                // lacking the column leave status unchanged.
                do {
                    int indexData = cursor.getColumnIndex(typeRsp == 13 ? "member_response_data" : "merchant_response_data");
                    if (indexData >= 0) {
                        status = cursor.getString(indexData);
                    }
                } while (cursor.moveToNext());
                cursor.close();
                AppLogger.e("TransVNPayService", "Check ContentProvider: " + status, new Object[0]);
                return status;
            }
            if (cursor != null) {
                cursor.close();
            }
            // In RxJava 2 a null returned from fromCallable reaches the error handler as a
            // NullPointerException. So a null or empty cursor, or rows without the column, are
            // reported there with status "-1" and "CP-Null".
            return null;
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    String paymentStatus = "-1";
                    double cash = 0;
                    if (response != null) {
                        try {
                            JSONObject object = new JSONObject(response);
                            paymentStatus = object.getString("status");
                            cash = object.optDouble("amount", 0);
                            // Type-13 amounts are divided by 100, so 15000000 becomes 150000.0. A
                            // reply that fails to parse keeps "-1" and 0 but is still sent with
                            // its raw text.
                            cash = typeRsp == 13 ? cash / 100 : cash;
                        } catch (Exception ignored) {
                        }
                    } else {
                        response = "CP-Null";
                    }
                    paymentSmartPosEnd(true, tripId, typeRsp, cash, paymentStatus, response, nextActivity);
                }, throwable -> {
                    paymentSmartPosEnd(true, tripId, typeRsp, 0, "-1", "CP-Null", nextActivity);
                }));
    }

    @Override
    public void paymentSmartPosEnd(boolean confirm, String tripId, final int paymentType, double cash, final String paymentStatus, final String response, Intent nextActivity) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentSmartPosEnd(tripId, paymentStatus, paymentType, cash, response).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseObj -> {
                    // Any server reply clears the stored response of its type, so a later
                    // checkPaymentSmartPosEnd does not report it again. Type 6 clears the first
                    // store, and every other type clears the type-13 store.
                    if (paymentType == 6) {
                        getDataManager().getPreferStore().setEndPaymentSmartPos("");
                    } else {
                        getDataManager().getPreferStore().setEndPaymentSmartPosMCC("");
                    }
                    // With a next screen the server's data is not inspected: a success clears
                    // tracking and opens that screen, and an error offers a retry with confirm
                    // true.
                    if (nextActivity != null) {
                        if (responseObj.isNotError()) {
                            getDataManager().getPreferStore().setTrackingStartSmartPOS(null);
                            context.startActivity(nextActivity);
                        } else {
                            String messageError = !StringUtils.isEmpty(responseObj.getMessage()) ? responseObj.getMessage() : context.getString(R.string.error_network);
                            getMvpView().onPaymentShowDialog(messageError, view -> {
                                paymentSmartPosEnd(true, tripId, paymentType, cash, paymentStatus, response, nextActivity);
                            });
                        }
                    } else {
                        if (responseObj.isNotError() && responseObj.isDataNotEmpty()) {
                            // The server's status wins when it is non-empty; otherwise the status
                            // from the external app is used. "00" counts as success, and the
                            // server's payment message goes to the listener.
                            String mPaymentStatus = !StringUtils.isEmpty(responseObj.getData().get(0).getPaymentStatus()) ? responseObj.getData().get(0).getPaymentStatus() : paymentStatus;
                            String mResponse = responseObj.getData().get(0).getPaymentMessage();
                            getDataManager().getPreferStore().setTrackingStartSmartPOS(null);
                            if ("00".equalsIgnoreCase(mPaymentStatus)) {
                                listener.onPaymentSuccessfully(mResponse);
                            } else if (confirm) {
                                // "POS-Error" marks a tracked trip that had no app result; when
                                // the status is not a success, such a report calls neither
                                // listener method.
                                if (!"POS-Error".equals(paymentStatus)) {
                                    listener.onPaymentFail(null);
                                }
                            } else {
                                // Reached only with confirm false, that is after a failed launch;
                                // the message chosen depends on whether the type is 13.
                                int message = paymentType == 13 ? R.string.message_not_install_mcc_member_app : R.string.message_not_install_vnpay_smart_pos;
                                new MaterialDialog.Builder(context).iconRes(R.drawable.ic_error).content(message).positiveText(R.string.close).show();
                            }
                        } else {
                            // An error reply with confirm false shows nothing, and the tracking
                            // entry is kept.
                            if (confirm) {
                                String messageError = !StringUtils.isEmpty(responseObj.getMessage()) ? responseObj.getMessage() : context.getString(R.string.error_network);
                                getMvpView().onPaymentShowDialog(messageError, view -> {
                                    paymentSmartPosEnd(true, tripId, paymentType, cash, paymentStatus, response, nextActivity);
                                });
                            }
                        }
                    }
                }, throwable -> {
                    // Progress is hidden here because the completion callback does not run after
                    // an error.
                    getMvpView().onPaymentHideProgress();
                    getMvpView().onPaymentShowDialog(context.getString(R.string.error_network), view -> {
                        // The network error retry keeps the caller's confirm flag. Progress is
                        // hidden before the retry dialog and shown again by the retry.
                        paymentSmartPosEnd(confirm, tripId, paymentType, cash, paymentStatus, response, nextActivity);
                    });
                }, () -> {
                    // The progress shown at the top of this method is hidden when the reply stream
                    // completes; the success branch itself does not hide it.
                    getMvpView().onPaymentHideProgress();
                }));
    }
}
