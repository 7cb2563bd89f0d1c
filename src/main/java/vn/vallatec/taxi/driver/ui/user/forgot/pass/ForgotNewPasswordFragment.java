/*
 * Screen where the user types and confirms a new password after the OTP step. Every change in
 * either field re-runs a length-and-match check that only changes how the submit button looks. A
 * click validates again, shows the host's progress dialog and calls updatePass with the otp from
 * the fragment arguments and the phone number and mode held by ForgotPassActivity. The reply
 * returns through showData, which hides the dialog and then either finishes the activity or shows
 * the error.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ForgotNewPasswordFragment extends BaseFragment implements TextWatcher, ForgotNewPassContract.View {

    @Inject
    public ForgotNewPassContract.Presenter<ForgotNewPassContract.View> presenter;

    /**
     * Host activity; onAttach casts the context to it, so the fragment can only be attached to a
     * ForgotPassActivity.
     */
    private ForgotPassActivity parent;
    private Button btRegister;
    /**
     * Records which button look is current, so the drawable is swapped only when validity flips,
     * not on every keystroke.
     */
    private boolean enableNext;
    private EditText etPassword;
    private EditText etRePassword;
    /**
     * OTP read from the arguments; only the reset endpoint sends it onward.
     */
    private String otp;
    private TextView tvError;

    /**
     * Checks run in order: empty, shorter than six, mismatch, each with its own message. For
     * example, "abc" typed twice stops at the length check. Both fields are trimmed, so " secret1
     * " matches "secret1". The button is never disabled, so this method is what blocks a bad
     * request.
     */
    private void callRegister() {
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            tvError.setText(R.string.error_password_empty);
            return;
        } else if (password.length() < 6) {
            tvError.setText(R.string.error_password_less_then_six);
            return;
        } else if (!password.equals(etRePassword.getText().toString().trim())) {
            tvError.setText(R.string.pass_not_match);
            return;
        }
        parent.showProgressDialog();
        presenter.updatePass(parent.isDriverRegister(), parent.getPhoneNumber(), otp, password);
    }

    /**
     * Uses the same rule as callRegister, at least six characters and equal after trimming, but it
     * shows no message and only changes the button's background. Registration uses its own active
     * style, while reset takes its colour from the cached data model.
     */
    private void enableButtonNext() {
        String password = etPassword.getText().toString().trim();
        if (password.length() >= 6 && password.equals(etRePassword.getText().toString().trim())) {
            if (!enableNext) {
                enableNext = true;
                if (parent.isDriverRegister()) {
                    BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btRegister);
                } else {
                    BackgroundManager.updateDefaultBackgroundButtonWithRadius(btRegister, presenter.getCacheDataModel().getColorButtonDefault());
                }
            }
        } else if (enableNext) {
            enableNext = false;
            // Returns the button to the bordered look used while the input is not valid.
            btRegister.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        enableButtonNext();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must come before presenter.onAttach, because presenter stays null until inject
        // runs.
        parent = (ForgotPassActivity) context;
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_password, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back when the fragment returns to the front.
        parent.setTitle(getString(R.string.forgot_password));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btRegister = view.findViewById(R.id.btRegister);
        btRegister.setOnClickListener(v -> callRegister());
        etPassword = view.findViewById(R.id.etPassword);
        etPassword.addTextChangedListener(this);
        etRePassword = view.findViewById(R.id.etRePassword);
        etRePassword.addTextChangedListener(this);
        // getArguments() must not be null here, so the fragment has to be created with a Bundle
        // holding "otp".
        otp = getArguments().getString("otp");
        CheckBox cbShow = view.findViewById(R.id.cbShow);
        // Switches both fields together between masked and visible text, then moves the cursor to
        // the end of the password field.
        cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int type;
            if (isChecked) {
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            } else {
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            etPassword.setInputType(type);
            etRePassword.setInputType(type);
            etPassword.setSelection(etPassword.length());
        });
        tvError = view.findViewById(R.id.tvError);
        // This first call matches enableNext and the button look to whatever the fields hold when
        // the view is created.
        enableButtonNext();
    }


    @Override
    public void showData(DataParser<?> dataParser, boolean loadFail) {
        // The dialog is hidden before any branch runs, so every outcome clears it.
        parent.hideProgressDialog();
        // A null dataParser means the request threw, so a generic network toast is shown.
        if (dataParser == null) {
            Toast.makeText(parent, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else {
            // A registration reply counts as success on isNotError alone. A reset reply also needs
            // a first data item whose result is 1; otherwise that item's message is shown.
            if (parent.isDriverRegister()) {
                if (dataParser.isNotError()) {
                    Toast.makeText(parent, getString(R.string.change_password_success), Toast.LENGTH_LONG).show();
                    parent.finish();
                } else {
                    parent.showDialogMessage(StringUtils.isEmpty(dataParser.getMessage()) ? getString(R.string.error_network) : dataParser.getMessage());
                }
            } else {
                if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                    // This unchecked cast relies on the reset endpoint returning a list of
                    // ForgotPassModel.
                    ArrayList<ForgotPassModel> forgotPassModels = (ArrayList<ForgotPassModel>) dataParser.getData();
                    if (forgotPassModels.get(0).getResult() != 1) {
                        parent.showDialogMessage(forgotPassModels.get(0).getMessage());
                    } else {
                        Toast.makeText(parent, getString(R.string.change_password_success), Toast.LENGTH_LONG).show();
                        parent.finish();
                    }
                } else {
                    // The server's message is shown when there is one, and the network error text
                    // when it is empty.
                    parent.showDialogMessage(StringUtils.isEmpty(dataParser.getMessage()) ? getString(R.string.error_network) : dataParser.getMessage());
                }
            }
        }
    }
}
