/*
 * Shows a payment success message rendered from HTML in a dialog that cannot be cancelled, with a
 * close button and, on some devices, a print button. Print appears when the cached data says the
 * device is a smart POS or the smart box id equals BOX_SMART_HBX. Pressing Print calls print on
 * the host only when the host is an InvoiceActivity, then dismisses in every case. onAttach
 * injects DataManager, which supplies those flags and the default button color, and captures the
 * host reference before onCreateView runs.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;

public class PaymentSuccessDialog extends BaseDialogFragment {
    @Inject
    public DataManager dataManager;
    /**
     * Null when the dialog is hosted by any activity other than InvoiceActivity; Print then only
     * dismisses.
     */
    private InvoiceActivity activity;

    public static PaymentSuccessDialog newInstance(String message) {
        PaymentSuccessDialog dialog = new PaymentSuccessDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreateView, which reads dataManager for the device flags and colors.
        getComponent().inject(this);
        if (context instanceof InvoiceActivity) {
            activity = (InvoiceActivity) context;
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_success, container, false);
        TextView tvMessage = view.findViewById(R.id.tvMessage);

        // Looked up as a Button because its text color is changed below; btPrint only needs
        // visibility and a click listener, so it is held as a plain View.
        Button ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        View btPrint = view.findViewById(R.id.btPrint);
        btPrint.setOnClickListener(view1 -> {
            if (activity != null) {
                activity.print();
            }
            dismissAllowingStateLoss();
        });

        // Either condition enables printing. In that case Close becomes gray with black text and
        // Print takes the default color; otherwise Close takes the default color with white text
        // and Print is hidden.
        if (dataManager.getCacheDataModel().isSmartPos() || dataManager.getCacheDataModel().getSmartBoxId() == Constants.BOX_SMART_HBX) {
            btPrint.setVisibility(View.VISIBLE);
            ivClose.setTextColor(ContextCompat.getColor(ivClose.getContext(), R.color.black));
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(ivClose,
                    ContextCompat.getColor(ivClose.getContext(), R.color.gray_30));
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btPrint,
                    dataManager.getCacheDataModel().getColorButtonDefault());
        } else {
            ivClose.setTextColor(ContextCompat.getColor(ivClose.getContext(), R.color.white));
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(ivClose,
                    dataManager.getCacheDataModel().getColorButtonDefault());
            btPrint.setVisibility(View.GONE);
        }
        Bundle bundle = getArguments();
        // Without arguments the message view keeps whatever text the layout gives it.
        if (bundle != null) {
            // A missing message becomes an empty string.
            String message = bundle.getString("message", "");
            // API 24 and later use the overload that takes flags; older versions fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMessage.setText(Html.fromHtml(message));
            }
        }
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
}
