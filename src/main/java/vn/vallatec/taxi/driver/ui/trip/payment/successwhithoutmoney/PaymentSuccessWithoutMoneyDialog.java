/*
 * Shows a non-cancellable dialog telling the driver that a trip was paid with a given amount and
 * asking for the fare on the meter. newInstance packs the amount and request id into arguments;
 * onCreateView reads them back and bolds the amount in the message; the close button starts the
 * update. The presenter is injected and attached in onAttach and detached in onDestroy. It calls
 * back showData or showError, and each of these hides the progress dialog that the update opened.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

public class PaymentSuccessWithoutMoneyDialog extends BaseDialogFragment implements PaymentSuccessWithoutMoneyContract.View {

    @Inject
    public PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> mPresenter;

    private CurrencyEditText etMoneyEstimate;
    private String requestId;

    /**
     * Values travel through the argument Bundle so they are still there when the fragment is
     * re-created; the keys must match the ones read in onCreateView.
     */
    public static PaymentSuccessWithoutMoneyDialog newInstance(double moneyFinal, String requestId) {
        PaymentSuccessWithoutMoneyDialog fragment = new PaymentSuccessWithoutMoneyDialog();
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putDouble("money_final", moneyFinal);
        args.putString("request_id", requestId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must run before mPresenter.onAttach, because the field stays null until the
        // component fills it; onCreateView also uses the presenter for the cached button colour.
        getComponent().inject(this);
        mPresenter.onAttach(PaymentSuccessWithoutMoneyDialog.this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_success_without_money, container, false);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        etMoneyEstimate = view.findViewById(R.id.etMoneyEstimate);
        View btDone = view.findViewById(R.id.ivClose);
        btDone.setOnClickListener(v -> {
            requestUpdateMoneyEstimate();
        });
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btDone, mPresenter.getCacheDataModel().getColorButtonDefault());

        Bundle bundle = getArguments();
        double moneyFinal = bundle.getDouble("money_final");
        requestId = bundle.getString("request_id");

        String money = VindotcomUtils.getFormatCurrency(moneyFinal);
        // The bold span below has a fixed start of 49, so any change to the text before the amount
        // needs that offset changed too; the span end follows the formatted amount's length.
        String message = "Chuyến đi được thanh toán thành công với số tiền " + money + ". Vui lòng nhập cước phí trên đồng hồ để hệ thống xác định phụ phí chuyến đi.";
        Spannable spannableString = new SpannableString(message);
        // the amount starts right after the 49-character prefix
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 49, 49 + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(spannableString);
        return view;
    }

    private void requestUpdateMoneyEstimate() {
        long moneyEstimate = etMoneyEstimate.getRawValue();
        // Amounts up to and including 1000 are refused with a toast and no request is sent; for
        // example 1000 stops here and 1001 goes on.
        if (moneyEstimate <= 1000) {
            Toast.makeText(activity, "Vui lòng nhập cước phí chuyến đi", Toast.LENGTH_LONG).show();
            activity.hideProgressDialog();
            return;
        }
        // The progress dialog opened here stays up until showData or showError hides it.
        activity.showProgressDialog();
        mPresenter.updateMoneyEstimate(requestId, etMoneyEstimate.getRawValue());
    }

    @Override
    public void onDestroy() {
        // Pairs with the mPresenter.onAttach call made in onAttach.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(DataParser<?> data) {
        activity.hideProgressDialog();
        // dismissAllowingStateLoss lets the dialog close even when the reply arrives after the
        // activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void showError(@Nullable String msg) {
        activity.hideProgressDialog();
        // A null or empty message, which the presenter sends when the request throws, falls back
        // to the error_network string.
        activity.showDialogMessage(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
    }
}
