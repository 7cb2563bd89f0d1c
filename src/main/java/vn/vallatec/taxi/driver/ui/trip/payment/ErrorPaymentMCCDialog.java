/*
 * Shows a payment error message rendered from HTML, with a Back button and, for dialog type 1, a
 * Change button. newInstant packs the message and type into the arguments, and onCreateView reads
 * them back. Clicking Change sends code 2 to the host activity through OnDialogClickListener and
 * then falls through to the same dismiss as Back. DataManager is injected in onAttach, which runs
 * before onCreateView, so the cached button color can be read when the view is built.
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
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

public class ErrorPaymentMCCDialog extends BaseDialogFragment implements View.OnClickListener {
    @Inject
    public DataManager dataManager;

    public static ErrorPaymentMCCDialog newInstant(String msg, int dialog_type) {
        ErrorPaymentMCCDialog dialog = new ErrorPaymentMCCDialog();
        // Back presses and outside touches do not close the dialog; isCancel also returns false.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        bundle.putInt("dialog_type", dialog_type);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error_payment_mcc, container, false);
        Bundle bundle = getArguments();
        // A missing message becomes an empty string, so an empty text is shown.
        String message = bundle.getString("message", "");
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        // API 24 and later use the overload that takes flags; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvMessage.setText(Html.fromHtml(message));
        }
        // The default of 1 means that arguments without a type still show the Change button; any
        // other value hides it.
        int dialType = bundle.getInt("dialog_type", 1);
        Button btChange = view.findViewById(R.id.btChange);
        if (dialType == 1) {
            btChange.setVisibility(View.VISIBLE);
            btChange.setOnClickListener(this);
        } else {
            btChange.setVisibility(View.GONE);
        }

        Button btBack = view.findViewById(R.id.btBack);
        btBack.setOnClickListener(this);
        // The Change button is styled even when it is GONE, so the default color is ready if it is
        // shown.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btChange,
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
        // Injection must come before onCreateView, which reads dataManager.
        getComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btChange:
                // The host activity must implement OnDialogClickListener, or this cast throws
                // ClassCastException; a null activity skips the callback.
                OnDialogClickListener activity = (OnDialogClickListener) getActivity();
                if (activity != null) {
                    activity.onDataReceiverDialog(2);
                }
            // The Change case has no break and falls into this one, so both buttons end by
            // dismissing the dialog.
            case R.id.btBack:
                dismissAllowingStateLoss();
                break;
        }
    }
}
