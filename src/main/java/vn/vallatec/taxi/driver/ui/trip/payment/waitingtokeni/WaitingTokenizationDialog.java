/*
 * Shows a non-cancellable progress dialog while a tokenized card payment is requested and then
 * awaited. onCreate reads the arguments and attaches both presenters, and it points the
 * check-payment presenter at the request id. onViewCreated sends the tokenization call when
 * callRequest is set. Its answer reaches showData, which does one of three things: it opens the
 * PIN confirmation dialog, reports success to the host, or counts down to a deadline and then
 * checks the status once more. Status results come back through showDataCheckPaymentStatus, and
 * failures come back through showError; several branches of both close the dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WaitingTokenizationDialog extends BaseDialogFragment implements CheckPaymentContract.View, WaitingTokenizationContract.View {

    @Inject
    public CheckPaymentContract.Presenter<CheckPaymentContract.View> checkPaymentPresenter;
    @Inject
    public WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> tokenizationPresenter;
    /**
     * Both views are bound in onViewCreated, and the countdown writes to tvTime.
     */
    private TextView tvTime, tvMessage;
    private CountDownTimer countDownTimer;
    private String requestId, pin;
    private double money;
    private PaymentListener listener;
    /**
     * When false, the dialog only waits and never sends the tokenization request itself.
     */
    private boolean callRequest;
    private int billingId;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they are still there if the
     * fragment is recreated and onCreate reads them again.
     */
    public static WaitingTokenizationDialog newInstance(String requestId, double money, String pin, int billingId, boolean callRequest) {

        Bundle args = new Bundle();

        WaitingTokenizationDialog fragment = new WaitingTokenizationDialog();
        fragment.setCancelable(false);
        args.putString("request_id", requestId);
        args.putDouble("money", money);
        args.putString("pin", pin);
        args.putInt("billing_id", billingId);
        args.putBoolean("call_request", callRequest);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements PaymentListener, and otherwise it
        // stays null.
        if (context instanceof PaymentListener) {
            listener = (PaymentListener) context;
        }
        // Injection runs here because onCreate, which follows onAttach, uses both presenters at
        // once.
        getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the fields keep their Java defaults (null strings, 0, false) instead
        // of the getter defaults.
        Bundle args = getArguments();
        if (args != null) {
            billingId = args.getInt("billing_id", 0);
            requestId = args.getString("request_id", "");
            money = args.getDouble("money", 0);
            pin = args.getString("pin", "");
            callRequest = args.getBoolean("call_request", false);
        }

        // Both presenters are attached before any request, so their results have a view to report
        // to.
        tokenizationPresenter.onAttach(this);
        checkPaymentPresenter.onAttach(this);
        // The check presenter is configured with the v2 flag and the request id before any status
        // check can run.
        checkPaymentPresenter.setV2(true);
        checkPaymentPresenter.setRequestId(requestId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_payment_progress, container, false);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first, so its onFinish cannot call the check presenter after
        // onDetach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        checkPaymentPresenter.onDetach();
        tokenizationPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) {
            // This runs on every pause of the fragment and reports a cancel with code 0.
            listener.onPaymentCancel(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvMessage = view.findViewById(R.id.tvMessage);
        tvTime = view.findViewById(R.id.tvTime);

        if (callRequest) {
            tokenizationPresenter.paymentTokenization(requestId, money, pin, billingId);
        }
    }

    /**
     * This check-payment callback is not used by this dialog, so it does nothing.
     */
    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> data) {
    }


    @Override
    public void showData(@Nullable PaymentTokenizationModel data) {
        int status = data.getPaymentConfirmRequired();
        String pinWrongMessage = data.getPinWrongMessage();
        String message = data.getConfirmMessage();
        // The order matters here: a required PIN confirmation wins over the payment status. Only a
        // value of 1 in either field triggers that branch.
        if (status == 1) {
            // The wrong-PIN flag is true exactly when pinWrongMessage is non-empty, so the next
            // dialog can show it.
            ConfirmPinTokeniDialog.newInstant(requestId, message, !StringUtils.isEmpty(pinWrongMessage), pinWrongMessage, billingId).
                    show(activity.getSupportFragmentManager(), "WaitingConfirmMCCDialog");
            dismissAllowingStateLoss();
        } else if (data.getPaymentStatus() == 1) {
            listener.onPaymentSuccessfully(null);
        } else {
            // The pay request id is stored before any check, so later status checks refer to this
            // payment.
            checkPaymentPresenter.setPayRequestId(data.getPayRequestId());
            long timeAllow = VindotcomUtils.convertTimeUnixToLocal(data.getTimeCountdown());
            long current = System.currentTimeMillis();
            // Worked example: a deadline 90,000 ms after now gives 90,000, which starts a 90-tick
            // countdown. A deadline at or before now gives 0 or less, which triggers an immediate
            // check.
            long timeRemaining = timeAllow - current;
            if (timeRemaining > 0) {
                // The server's polling interval goes to the check presenter before the countdown
                // starts, and onFinish later calls deleteInterval.
                checkPaymentPresenter.loadInterval(data.getPollingInterval());
                initCountdown(timeRemaining);
            } else {
                checkPaymentPresenter.checkPaymentStatus(true);
            }
        }
    }

    private void initCountdown(long time) {
        // Any earlier timer is cancelled, so only one countdown runs if showData arrives again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // onTick fires about once per second with the milliseconds left, and onFinish fires once
        // when the time runs out.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText(DateUtil.getTimeMediaFromDuration(l));
            }

            @Override
            public void onFinish() {
                // When the time is up, there is one last status check, then deleteInterval is
                // called on the check presenter.
                checkPaymentPresenter.checkPaymentStatus(true);
                checkPaymentPresenter.deleteInterval();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showDataCheckPaymentStatus(@Nullable CheckPaymentStatus data, int errorCode, @Nullable String message, boolean enableAutoDialogError) {
        // With data present: a non-zero errorCode shows the message and then closes. The
        // auto-error flag closes the dialog if it is still attached. Otherwise it closes only when
        // the payment status is "1".
        if (data != null) {
            // Nếu khách hàng đã thanh toán thì đóng dialog chờ
            if (errorCode != 0) {
                NotifyDialog.newInstance(message).show(activity.getSupportFragmentManager(), "NotifyDialog");
            } else if (enableAutoDialogError) {
                if (!isDetached()) {
                    dismissAllowingStateLoss();
                }
                return;
            } else if (!"1".equals(data.getPaymentStatus())) {
                return;
            } else if (isDetached()) {
                return;
            }
            dismissAllowingStateLoss();
        } else if (enableAutoDialogError) {
            // This dialog is shown through the child fragment manager, and its button action asks
            // for the payment status again.
            NotifyDialog.newInstance(getString(R.string.error_network), "Yêu cầu không thành công", "Xác nhận thu tiền mặt", true).showDialogFragment(getChildFragmentManager(), "QRCodeFragment",
                    v -> checkPaymentPresenter.checkPaymentStatus(true));
        }
    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> data, boolean isCancel) {

    }


    @Override
    public void showError(@Nullable String message, int dialogType, boolean isNetworkError) {
        // A network failure gives only a short toast. A server error instead opens an error dialog
        // with the server's message and dialogType. Either way, this dialog closes.
        if (isNetworkError) {
            Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else {
            ErrorPaymentMCCDialog.newInstant(message, dialogType).showDialogFragment(activity.getSupportFragmentManager(), "ErrorPaymentMCCDialog");
        }
        dismissAllowingStateLoss();
    }
}
