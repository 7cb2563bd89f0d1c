/*
 * The password and its repeat are checked twice. On every edit the check only switches the
 * register button's background; on tap, the first failed check writes its message to tvError and
 * stops. A tap that passes hides the keyboard, shows the activity's progress dialog and asks the
 * presenter to create the password with the phone, the activity's province and the invitation
 * code. The presenter answers through showDataCreatePass, which hides the dialog and either moves
 * to the next step or shows a message. The presenter is attached in onAttach and detached in
 * onDestroy.
 */
package vn.vallatec.taxi.driver.ui.user.signup.pass;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Sign-up step after the OTP: the driver chooses a password, which creates the registration for
 * the verified phone (with the invitation code from the phone step). The registration is kept on
 * the activity and the invited-code step follows.
 */
public class SignUpPasswordFragment extends BaseFragment implements TextWatcher, SignUpPasswordContract.View {

    @Inject
    public SignUpPasswordContract.Presenter<SignUpPasswordContract.View> presenter;

    private SignUpActivity parent;
    private Button btRegister;
    /**
     * Mirrors which background btRegister has: it starts false, and the layout's own background is
     * kept until both fields first match. The button stays clickable either way, which is why
     * callRegister repeats the checks.
     */
    private boolean enableNext;
    private EditText etPassword;
    private EditText etRePassword;
    private TextView tvError;
    /**
     * Read once from the arguments and passed unchanged to createPass; the code is also handed on
     * to the next step.
     */
    private String phone;
    private String invitationCode;

    /**
     * The host must be a SignUpActivity. Injection has to come before presenter.onAttach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "phone" and "invitation_code" come from the OTP step; the code may be null.
        Bundle bundle = getArguments();
        // The step must be opened with arguments; a null bundle throws here.
        phone = bundle.getString("phone");
        invitationCode = bundle.getString("invitation_code", null);

        btRegister = view.findViewById(R.id.btRegister);
        btRegister.setOnClickListener(v -> callRegister());
        etPassword = view.findViewById(R.id.etPassword);
        etPassword.addTextChangedListener(this);
        etRePassword = view.findViewById(R.id.etRePassword);
        etRePassword.addTextChangedListener(this);
        CheckBox cbShow = view.findViewById(R.id.cbShow);
        cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int type;
            if (isChecked) {
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            } else {
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            etPassword.setInputType(type);
            etRePassword.setInputType(type);
            // Only etPassword gets its cursor moved to the end after the type change; etRePassword
            // keeps whatever selection the change leaves.
            etPassword.setSelection(etPassword.length());
        });
        tvError = view.findViewById(R.id.tvError);
        // Sets the starting look: with both fields empty the length test fails and enableNext is
        // already false, so nothing changes.
        enableButtonNext();
    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        parent.setTitle("T\u1ea1o m\u1eadt kh\u1ea9u");
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void callRegister() {
        // Checks run on trimmed text in the order empty, length, match, and only the first failure
        // is shown; for example " 12345 " trims to five characters and gets the too-short message.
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
        // Clears any message left by an earlier failed tap.
        tvError.setText("");
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
        parent.showProgressDialog();
        // The trimmed password is passed as typed; the presenter hashes it.
        presenter.createPass(phone, password, parent.getProvinceId(), invitationCode);
    }

    /**
     * Changes only the button background, and only on a real state change.
     */
    private void enableButtonNext() {
        String password = etPassword.getText().toString().trim();
        // Same length and match rules as callRegister, without the messages; "abcdef" in both
        // fields enables the look, "abcde" does not.
        if (password.length() >= 6 && password.equals(etRePassword.getText().toString().trim())) {
            if (!enableNext) {
                enableNext = true;
                BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btRegister);
            }
        } else if (enableNext) {
            enableNext = false;
            btRegister.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so an edit in either one re-evaluates the pair.
        enableButtonNext();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showDataCreatePass(DataParser<RegistrationInfoModel> dataParser) {
        parent.hideProgressDialog();
        // Success needs a response without its error flag and with data. A null dataParser, from a
        // failed request, always takes the message branch.
        if (dataParser != null && dataParser.isNotError() && dataParser.getData() != null) {
            // From here on the activity holds a registration, so back no longer leaves the
            // following steps (SignUpActivity.onBackPressed).
            parent.setDriverRegistration(dataParser.getData());
            Bundle bundle = new Bundle();
            // The code may be null; the next step hides its line when it is empty.
            bundle.putString("invitation_code", invitationCode);
            parent.getNavController().navigate(R.id.action_signUpFormFragment_to_signUpInvitedCodeFragment, bundle);
        } else {
            String msg;
            if (dataParser != null && !StringUtils.isEmpty(dataParser.getMessage())) {
                msg = dataParser.getMessage();
            } else {
                // Used when the request failed or the server sent no message.
                msg = getString(R.string.error_network);
            }
            parent.showDialogMessage(msg);
        }
    }
}
