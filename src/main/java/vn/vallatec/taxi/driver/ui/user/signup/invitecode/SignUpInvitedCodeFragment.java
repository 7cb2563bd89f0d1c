package vn.vallatec.taxi.driver.ui.user.signup.invitecode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Sign-up step reached once the registration exists: after the password of a new sign-up, or
 * first when a pending registration is edited. It shows the registration's phone, province and
 * the invitation code used, then leads on to the legal papers. Back does not leave it
 * (SignUpActivity.onBackPressed); when editing, back closes the sign-up.
 */
public class SignUpInvitedCodeFragment extends BaseFragment {

    private SignUpActivity parent;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
        // Nothing is injected; the call keeps the pattern of the other steps.
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_invited_code, container, false);
    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        parent.showTabLayout(false);
        parent.setTitle(parent.isEditRegister() ? "Ti\u1ebfn \u0111\u1ed9 \u0111\u0103ng k\u00fd" : "\u0110\u0103ng k\u00fd \u0110\u1ed1i t\u00e1c");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);

        RegistrationInfoModel registration = parent.getDriverRegistration();
        TextView tvPhone = view.findViewById(R.id.tvPhone);
        TextView tvProvince = view.findViewById(R.id.tvProvince);
        if (registration != null) {
            tvPhone.setText(getString(R.string.lb_sign_up_phone, StringUtils.isEmpty(registration.getPhone()) ? "" : registration.getPhone()));
            tvProvince.setText(getString(R.string.lb_sign_up_province, StringUtils.isEmpty(registration.getProvinceName()) ? "" : registration.getProvinceName()));
        }
        // The code is passed on by the password step only; editing an existing registration
        // opens this step without it.
        String invitationCode = getArguments() != null ? getArguments().getString("invitation_code", null) : null;
        TextView tvInvitedCode = view.findViewById(R.id.tvInvitedCode);
        if (StringUtils.isEmpty(invitationCode)) {
            tvInvitedCode.setVisibility(View.GONE);
        } else {
            tvInvitedCode.setText(getString(R.string.lb_sign_up_invited_code, invitationCode));
        }

        View btNext = view.findViewById(R.id.btNext);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btNext);
        btNext.setOnClickListener(v -> parent.getNavController()
                .navigate(R.id.action_signUpInvitedCodeFragment_to_signUpLegalPaperFragment, new Bundle()));
    }
}
