/*
 * Shows a non-cancellable dialog that asks for a PIN, masks it with asterisks and reports it to
 * the host activity. newInstant stores the inputs as arguments. onCreateView reads them and shows
 * the message. When error is set, it also shows the error text, a red underline and a change
 * button. The host must implement OnDialogClickListener, because onAttach casts the context to it.
 * The dialog sends code 2 for the change button, and code 4 with the PIN and billing id once six
 * characters are typed.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.tokeni;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chaos.view.PinView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;

public class ConfirmPinTokeniDialog extends BaseDialogFragment implements View.OnClickListener {

    @Inject
    public DataManager dataManager;

    private OnDialogClickListener listener;

    /**
     * Read from the arguments in onCreateView and passed back to the host together with the
     * entered PIN.
     */
    private int billingId;

    public static ConfirmPinTokeniDialog newInstant(String requestId, String message, boolean error, String errorMessage, int billingId) {
        ConfirmPinTokeniDialog fragment = new ConfirmPinTokeniDialog();
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("request_id", requestId);
        args.putString("message", message);
        args.putBoolean("error", error);
        args.putString("error_message", errorMessage);
        args.putInt("billing_id", billingId);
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
        // The cast throws a ClassCastException at attach time if the host activity does not
        // implement OnDialogClickListener, so the failure shows up before any click.
        listener = (OnDialogClickListener) context;
        getComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons reach the dismiss call below, and only btChange notifies the host first;
        // any other view id returns early and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btBack:
                break;
            case R.id.btChange:
                listener.onDataReceiverDialog(2);
                break;
            default:
                return;
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_pin_tokeni, container, false);
        Bundle bundle = getArguments();
        String message = bundle.getString("message", "");
        boolean error = bundle.getBoolean("error", false);
        String errorMessage = bundle.getString("error_message", "");
        // A missing billing_id reads as 0, and that 0 is then sent back with the PIN.
        billingId = bundle.getInt("billing_id", 0);
        view.findViewById(R.id.btBack).setOnClickListener(this);
        Button btChange = view.findViewById(R.id.btChange);
        btChange.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btChange, dataManager.getCacheDataModel().getColorButtonDefault());
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(message);

        PinView pinView = view.findViewById(R.id.pinView);
        TextView tvError = view.findViewById(R.id.tvError);
        // The change button is visible only in the error state, so code 2 can only be sent after a
        // failed attempt.
        if (error) {
            tvError.setVisibility(View.VISIBLE);
            btChange.setVisibility(View.VISIBLE);
            tvError.setText(errorMessage);
            pinView.setLineColor(ContextCompat.getColor(activity, R.color.red));
        } else {
            tvError.setVisibility(View.GONE);
            btChange.setVisibility(View.GONE);
            pinView.setLineColor(ContextCompat.getColor(activity, R.color.gray_30));
        }

        // Focusing the PIN field and opening the keyboard here, together with the soft-input mode
        // set in onStart, lets the driver type without tapping first.
        pinView.setCursorVisible(true);
        pinView.requestFocus();
        KeyboardUtils.showKeyboard(pinView, activity);
        pinView.setAnimationEnable(true);
        pinView.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener sees the real digits, not the asterisks. For example, typing the
                // sixth digit sends code 4 with the trimmed text and billingId, then closes the
                // dialog.
                if (s.length() >= 6) {
                    listener.onDataReceiverDialog(4, s.toString().trim(), billingId);
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // ADJUST_RESIZE shrinks the window so the keyboard does not cover the dialog, and
        // STATE_ALWAYS_VISIBLE brings up the keyboard when the window gains focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Masks only what is drawn. The field's real text keeps the typed digits, which is why the
     * text watcher above can still read the PIN.
     */
    public static class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new AsteriskPasswordTransformationMethod.PasswordCharSequence(source);
        }

        public static class PasswordCharSequence implements CharSequence {
            /**
             * Only the length of the source is ever read, so no real character leaves this
             * sequence.
             */
            private final CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*';
            }

            public int length() {
                return mSource.length();
            }

            /**
             * Builds the masked copy in a new array of size end minus start, filled through
             * getChars from this masked sequence.
             */
            public CharSequence subSequence(int start, int end) {
                char[] chars = new char[end - start];
                getChars(start, end, chars, 0);
                return new String(chars);
            }

            public void getChars(int start, int end, char[] dest, int destoff) {
                TextUtils.getChars(this, start, end, dest, destoff);
            }

            @NonNull
            @Override
            public String toString() {
                // Returns asterisks only; for example, a four-character source gives "****".
                return subSequence(0, length()).toString();
            }
        }
    }
}
