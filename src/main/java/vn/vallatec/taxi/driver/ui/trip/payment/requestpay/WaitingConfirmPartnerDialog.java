/*
 * Full-screen, non-cancelable dialog shown to a driver while a customer is asked to pay for a trip
 * electronically. newInstant packs the request id, the fare breakdown, the payment name and two
 * timestamps into the arguments. onCreate gives the request id to the injected presenter and calls
 * loadInterval(0). onCreateView shows the breakdown and starts the cash-button countdown, which
 * runs in up to two phases: first with the button disabled until the show-cash time, then enabled
 * until the end time, after which an error dialog offers cash collection. Presenter results arrive
 * through showDataCheckPaymentStatus, which closes the dialog once payment is confirmed or cash is
 * chosen.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.requestpay;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WaitingConfirmPartnerDialog extends BaseDialogFragment implements CheckPaymentContract.View {

    private String requestId;
    private Button btCash;

    /**
     * Length in milliseconds of the enabled cash-button phase; onCreateView overwrites this
     * default before any timer starts, and the first phase's onFinish reads it to start the
     * second.
     */
    private long timeShowCash = 42000;
    private CountDownTimer countDownTimer;

    @Inject
    public CheckPaymentContract.Presenter<CheckPaymentContract.View> presenter;

    /**
     * The keys written here are read back in onCreate and onCreateView, so they must match.
     * timeEnd and timeShow are timestamps that later go through
     * VindotcomUtils.convertTimeUnixToLocal; they are not durations.
     */
    public static WaitingConfirmPartnerDialog newInstant(String requestId, double moneyEstimate, double promo, double discount, double surcharge, double moneyFinal, String paymentName, long timeEnd, long timeShow) {
        WaitingConfirmPartnerDialog fragment = new WaitingConfirmPartnerDialog();
        fragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("request_id", requestId);
        bundle.putDouble("money_estimate", moneyEstimate);
        bundle.putDouble("money_promo", promo);
        bundle.putDouble("money_discount_2way", discount);
        bundle.putDouble("money_surcharge", surcharge);
        bundle.putDouble("money_final", moneyFinal);
        bundle.putString("payment_method_name", paymentName);
        bundle.putLong("time_count_down", timeEnd);
        bundle.putLong("time_show_cash", timeShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement PaymentListener or this cast throws; onPause uses the
        // listener.
        listener = (PaymentListener) context;
        // Injection has to happen here, before onCreate, because onCreate uses the presenter at
        // once.
        getComponent().inject(this);
    }

    private PaymentListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getArguments().getString("request_id", "");
        // The presenter is attached and given the request id before loadInterval(0) is called;
        // onDestroy detaches it.
        presenter.onAttach(this);
        presenter.setRequestId(requestId);
        presenter.loadInterval(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_waiting_confirm_payment_partner, container, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        BackgroundManager.updateBackgroundView(tvTitle, presenter.getCacheDataModel().getColorPrimary());
        btCash = view.findViewById(R.id.btCash);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCash, presenter.getCacheDataModel().getColorButtonDefault());
        // The button stays disabled until startCountDown enters its enabled phase.
        btCash.setEnabled(false);

        btCash.setOnClickListener(v -> {
            // getActivity() is null once the fragment is detached, hence the null check before
            // sending code 3, the same code the manual-cash path in showDataCheckPaymentStatus
            // sends.
            OnDialogClickListener onDialogClickListener = (OnDialogClickListener) getActivity();
            if (onDialogClickListener != null) {
                onDialogClickListener.onDataReceiverDialog(3);
            }
            dismissAllowingStateLoss();
        });

        // find component UI
        TextView tvTripCost = view.findViewById(R.id.tvTripMoney);
        TextView tvPromotion = view.findViewById(R.id.tvPromotionAmount);
        TextView tvPromotion2WayTitle = view.findViewById(R.id.tvPromotion2WayTitle);
        TextView tvDiscount = view.findViewById(R.id.tvPromotion2WayAmount);
        TextView tvSurCharge = view.findViewById(R.id.tvSurcharge);
        TextView tvMoneyFinal = view.findViewById(R.id.tvFinal);
        TextView tvPaymentName = view.findViewById(R.id.tvPaymentName);
        TextView tvReqID = view.findViewById(R.id.tvTripId);

        // set data
        tvReqID.setText(getString(R.string.trip_code) + " #" + requestId);
        Bundle b = getArguments();
        double moneyEstimate = b.getDouble("money_estimate", 0);
        double promo = b.getDouble("money_promo", 0);
        double surcharge = b.getDouble("money_surcharge", 0);
        double moneyFinal = b.getDouble("money_final", 0);
        double discount = b.getDouble("money_discount_2way", 0);
        String paymentMethodName = b.getString("payment_method_name", "");
        tvTripCost.setText(VindotcomUtils.getFormatCurrency(moneyEstimate));
        tvPromotion.setText(VindotcomUtils.getFormatCurrency(promo));
        // The two-way discount row is made visible only for a positive discount; otherwise it
        // keeps whatever visibility the layout gives it.
        if (discount > 0) {
            tvPromotion2WayTitle.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(VindotcomUtils.getFormatCurrency(discount));
        }
        tvSurCharge.setText(VindotcomUtils.getFormatCurrency(surcharge));
        tvMoneyFinal.setText(VindotcomUtils.getFormatCurrency(moneyFinal));
        tvPaymentName.setText(paymentMethodName);

        // tell the driver that the payment request was sent to the customer
        NotifyDialog.newInstance("Yêu cầu thanh toán đã được gửi đến khách hàng, vui lòng nhắc khách hàng mở ứng dụng để tiến hành thanh toán.", "Đã gửi yêu cầu thanh toán")
                .showDialogFragment(getChildFragmentManager(), "NotifyDialog");

        long timeCountDown = b.getLong("time_count_down", 0);
        long timeShowCash = b.getLong("time_show_cash", 0);

        // Both values are milliseconds remaining from now. Example: show-cash at now+20s and end
        // at now+50s gives timeShowCashLocal 20000 and timeCountDownLocal 50000, so the field
        // becomes 30000: 20s disabled, then 30s enabled. If show-cash has passed (say now-5s) and
        // end is at now+10s, the field is 10000 and the enabled phase starts at once.
        long timeCountDownLocal = VindotcomUtils.convertTimeUnixToLocal(timeCountDown) - System.currentTimeMillis();
        long timeShowCashLocal = VindotcomUtils.convertTimeUnixToLocal(timeShowCash) - System.currentTimeMillis();
        this.timeShowCash = timeShowCashLocal > 0 ? (timeCountDownLocal - timeShowCashLocal) : timeCountDownLocal;
        // When both times have already passed, the computed length is zero or negative, so the
        // enabled phase falls back to 60 seconds.
        if (this.timeShowCash <= 0) {
            this.timeShowCash = 60 * 1000;
        }
        // A passed show-cash time skips the disabled phase and enables the button immediately.
        if (timeShowCashLocal <= 0) {
            startCountDown(true, this.timeShowCash);
        } else {
            startCountDown(false, timeShowCashLocal);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the running phase, so no later onTick or onFinish reaches the button or
        // the detached presenter.
        countDownTimer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause of this dialog reports onPaymentCancel(0) to the host.
        listener.onPaymentCancel(0);
    }

    private void showErrorDialog() {
        NotifyDialog.newInstance(
                "Yêu cầu thanh toán ngân hàng điện tử không thành công. Vui lòng yêu cầu khách hàng thanh toán bằng tiền mặt.",
                "Yêu cầu không thành công",
                "Xác nhận thu tiền mặt",
                true
        ).showDialogFragment(getChildFragmentManager(), "QRCodeFragment", v -> {
            // Confirming asks the presenter to check the payment status with the manual-cash flag
            // set to true.
            presenter.checkPaymentStatus(true);
        });
    }

    private void startCountDown(boolean isApi, long timeEnd) {
        // isApi selects the phase. With false, the button is disabled and onFinish chains into the
        // enabled phase. With true, the button is enabled and onFinish shows the error dialog and
        // calls deleteInterval.
        btCash.setEnabled(isApi);

        // Cancelling any previous timer keeps only one phase ticking when the first phase chains
        // into the second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeEnd, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is refreshed every second with the remaining time of the current
                // phase.
                btCash.setText("Thu tiền mặt " + DateUtil.getTimeMediaFromDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (isApi) {
                    showErrorDialog();
                    presenter.deleteInterval();
                } else {
                    startCountDown(true, timeShowCash);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> dataQRCodeModel, boolean isCancel) {
    }

    @Override
    public void showDataCheckPaymentStatus(@Nullable CheckPaymentStatus paymentStatus, int errorCode, @Nullable String message, boolean isRequestCashManual) {
        // A null status means no usable result. Only a manual cash request then gets the
        // network-error dialog with the same retry; otherwise nothing happens.
        if (paymentStatus != null) {
            // Status "1" closes the dialog unless it is detached. Any other status closes it only
            // for a manual cash request, after sending code 3; otherwise the dialog keeps waiting.
            if ("1".equals(paymentStatus.getPaymentStatus())) {
                // has paid by customer
                if (isDetached()) return;
            } else if (isRequestCashManual) {
                // ask paid by user
                OnDialogClickListener onDialogClickListener = (OnDialogClickListener) getActivity();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDataReceiverDialog(3);
                }
            } else {
                return;
            }
            dismissAllowingStateLoss();

        } else {
            if (isRequestCashManual) {
                NotifyDialog.newInstance(getString(R.string.error_network), "Yêu cầu không thành công", "Xác nhận thu tiền mặt", true)
                        .showDialogFragment(getChildFragmentManager(), "QRCodeFragment", v -> presenter.checkPaymentStatus(true));
            }
        }
    }

    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> dataParser) {
        // not use
    }

}
