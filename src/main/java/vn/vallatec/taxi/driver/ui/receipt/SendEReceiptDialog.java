/*
 * A non-fullscreen dialog that collects a customer name and email for sending an e-receipt. The
 * values given to newInstant are stored as fragment arguments and read back into the fields when
 * the view is created, with the name field focused and the keyboard shown. Confirming checks both
 * fields, then hands the email and name to the host activity through OnSendEReceiptListener and
 * dismisses; cancelling only dismisses. dataManager has to be injected in onAttach before
 * onCreateView, which reads the button colour from its cached data.
 */
package vn.vallatec.taxi.driver.ui.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class SendEReceiptDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText etName;
    private EditText etEmail;
    private TextInputLayout layoutName;
    private TextInputLayout layoutEmail;

    @Override
    public boolean isCancel() {
        return false;
    }

    @Inject
    public DataManager dataManager;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Fragment arguments survive recreation of the fragment. A null name or email falls back to ""
     * when onCreateView reads it with getString's default.
     */
    public static SendEReceiptDialog newInstant(String name, String email) {
        SendEReceiptDialog dialog = new SendEReceiptDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("email", email);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Has to run before onCreateView, which uses dataManager to colour the OK button.
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_e_receipt, container, false);
        Bundle bundle = getArguments();
        view.findViewById(R.id.btCancel).setOnClickListener(this);
        Button btOk = view.findViewById(R.id.btOk);
        btOk.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk, dataManager.getCacheDataModel().getColorButtonDefault());
        etName = view.findViewById(R.id.etName);
        etEmail = view.findViewById(R.id.etEmail);
        // Pressing Done on the email keyboard runs the same path as tapping OK, including
        // validation.
        etEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(btOk);
                return true;
            }
            return false;
        });
        String name = bundle.getString("name", "");
        String email = bundle.getString("email", "");
        etName.setText(name);
        etEmail.setText(email);
        // Puts the cursor at the end of the prefilled name.
        etName.setSelection(etName.getText().length());
        // Tapping the root layout outside the fields hides the keyboard.
        view.findViewById(R.id.clRoot).setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(etEmail, getActivity());
        });
        KeyboardUtils.showKeyboard(etName, getActivity());
        layoutEmail = view.findViewById(R.id.layoutEmail);
        layoutName = view.findViewById(R.id.layoutName);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                // Names shorter than three characters are rejected: "An" fails and "Anh" passes.
                // The error is shown under the name field, and a passing name clears it.
                if (etName.getText().length() < 3) {
                    layoutName.setError("Vui lòng nhập tên khách hàng.");
                    layoutName.setErrorEnabled(true);
                    return;
                } else {
                    layoutName.setErrorEnabled(false);
                }
                // The email is trimmed only for this check.
                if (!VindotcomUtils.emailValidate(etEmail.getText().toString().trim())) {
                    layoutEmail.setError("Email không đúng định dạng.");
                    layoutEmail.isErrorEnabled();
                    return;
                }
                // The host activity must implement OnSendEReceiptListener, otherwise this cast
                // throws ClassCastException.
                OnSendEReceiptListener listener = (OnSendEReceiptListener) getActivity();
                KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus(), getActivity());
                listener.onSenEReceiptClick(etEmail.getText().toString(), etName.getText().toString());
            // There is no break after the send, so control falls through into this case and a
            // successful confirm also dismisses the dialog.
            case R.id.btCancel:
                // Dismissing with state loss allowed avoids an exception when the click arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface OnSendEReceiptListener {
        void onSenEReceiptClick(String email, String name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard visible and resizes the window so the fields stay above it.
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
