/*
 * Asks the driver to confirm a payment, showing the final amount as currency and a message chosen
 * by billing group. newInstant packs the billing model and amount into the arguments. onCreateView
 * reads them back and keeps the billing model in a field so that onClick can pass it on. Confirm
 * sends code 1 with that model to the host listener captured in onAttach and then dismisses; Close
 * only dismisses. DataManager is injected in onAttach and supplies the confirm button color.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class PaymentConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
    @Inject
    public DataManager dataManager;
    /**
     * Set only when the host context implements OnDialogClickListener; otherwise it stays null and
     * Confirm just dismisses.
     */
    private OnDialogClickListener listener;
    /**
     * Read from the arguments in onCreateView and kept until onClick sends it to the listener.
     */
    private BillingModel billingModel;

    public static PaymentConfirmDialog newInstant(BillingModel billingModel, double moneyFinal) {
        PaymentConfirmDialog dialog = new PaymentConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("billing", billingModel);
        bundle.putDouble("money_final", moneyFinal);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_payment, container, false);
        Bundle bundle = getArguments();
        billingModel = (BillingModel) bundle.getSerializable("billing");
        // A missing amount shows as the formatted form of 0.
        double mMoneyFinal = bundle.getDouble("money_final", 0);

        TextView tvDialogMessage = view.findViewById(R.id.tvDialogMessage);
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);

        // This default text is used for every billing group except 5, and the title keeps the
        // layout's value.
        String message = "Chuyến đi sẽ được thanh toán tự động. " +
                " Vui lòng kiểm tra và xác nhận lại thông tin thanh toán để tránh phát sinh khiếu nại từ khách hàng.";
        // Group 5 replaces both the title and the message; no other group id changes either one.
        if (billingModel.getGroupId() == 5) {
            tvDialogTitle.setText("Xác nhận thanh toán");
            message = "Yêu cầu thanh toán sẽ được gửi đến khách hàng. " +
                    " Vui lòng kiểm tra và xác nhận lại thông tin thanh toán để tranh phát sinh khiếu nại từ khách hàng.";
        }
        tvDialogMessage.setText(message);
        TextView tvDialogMoneyFinal = view.findViewById(R.id.tvDialogMoneyFinal);
        Button btDialogClose = view.findViewById(R.id.btDialogClose);
        String moneyfinal = VindotcomUtils.getFormatCurrency(mMoneyFinal);
        tvDialogMoneyFinal.setText(moneyfinal);
        btDialogClose.setOnClickListener(this);
        Button btDialogConfirm = view.findViewById(R.id.btDialogConfirm);
        btDialogConfirm.setOnClickListener(this);
        // Needs dataManager, which the injection in onAttach has already set, since onAttach runs
        // before onCreateView.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btDialogConfirm,
                dataManager.getCacheDataModel().getColorButtonDefault());
        return view;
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
        // The instanceof check means a host without the interface leaves listener null instead of
        // throwing.
        if (context instanceof OnDialogClickListener) {
            listener = (OnDialogClickListener) context;
        }
        // Injection must finish before onCreateView reads the cached color.
        getComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btDialogConfirm:
                if (listener != null) {
                    // Code 1 together with the billing model tells the host that the payment was
                    // confirmed.
                    listener.onDataReceiverDialog(1, billingModel);
                }
            // The Confirm case has no break and falls into this one, so the dialog is dismissed
            // after the callback too.
            case R.id.btDialogClose:
                dismissAllowingStateLoss();
                break;
        }
    }
}
