/*
 * Screen where a driver enters a phone number, picks a province and may give an invite code before
 * moving on to the OTP step. On view creation it wires the inputs and starts loading through the
 * injected presenter, which answers through showData, showError, showInviteCode and
 * showCheckPhoneData. The hosting SignUpActivity provides the progress dialog, the retry dialog,
 * navigation and the shared province id. The register button is always clickable; its style only
 * reflects whether the phone and agreement inputs look complete, and checkPhone repeats the
 * validation before any request is sent.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.ProvinceModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.support.PrivacyActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class SignUpPhoneFragment extends BaseFragment
        implements SignUpPhoneContract.View {

    /**
     * Set by casting the context in onAttach, so attaching this fragment to any other activity
     * type throws ClassCastException.
     */
    private SignUpActivity parent;

    private EditText etInviteCode;
    private AppCompatSpinner spProvince;
    private EditText etPhoneNumber;
    private CheckBox cbAgree;
    private TextView tvError;
    private Button btRegister;

    private ArrayAdapter<ProvinceModel> adapter;
    private ArrayList<ProvinceModel> provinces;

    /**
     * Remembers which register-button background is applied, so the background is only swapped
     * when the state actually flips. It starts false, so the layout's own background stays until
     * the inputs first become complete.
     */
    private boolean enableNext;

    @Inject
    public SignUpPhoneContract.Presenter<SignUpPhoneContract.View> presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
        // Injection must come before presenter.onAttach, because the presenter field is null until
        // the component fills it.
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_phone, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached only when the fragment is destroyed, not when its view is, so
        // callbacks arriving between those two points still reach this fragment.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        // Set after super.onResume, so this title replaces whatever the activity showed for the
        // previous step.
        parent.setTitle("\u0110\u0103ng k\u00fd \u0110\u1ed1i t\u00e1c xe Taxi c\u00f4ng ngh\u1ec7");
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etInviteCode = view.findViewById(R.id.etInviteCode);
        spProvince = view.findViewById(R.id.spProvince);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableButtonNext(s.toString());
            }
        });
        cbAgree = view.findViewById(R.id.cbAgree);
        // Toggling the agreement re-runs the same check against the current phone text, so the
        // button style follows either input.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> enableButtonNext(etPhoneNumber.getText().toString()));
        String agree = getString(R.string.agree);
        String term = getString(R.string.term_of_use);
        // Only the term part is made clickable, underlined and coloured: each span starts at
        // agree.length() + 1, just past the joining space. For example, a 7-character agree text
        // makes the spans start at index 8 and run to the end.
        Spannable spans = Spannable.Factory.getInstance().newSpannable(agree + " " + term);
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull android.view.View widget) {
                startActivity(new Intent(parent, PrivacyActivity.class));
            }
        }, agree.length() + 1, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new UnderlineSpan(), agree.length() + 1, spans.length(), 0);
        spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.primary_mailinh)), agree.length() + 1, spans.length(), 0);
        cbAgree.setText(spans);
        cbAgree.setLinkTextColor(ContextCompat.getColor(parent, R.color.colorAccent));
        // Without LinkMovementMethod the ClickableSpan would receive no clicks and the terms
        // screen could not be opened.
        cbAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvError = view.findViewById(R.id.tvError);
        btRegister = view.findViewById(R.id.btRegister);
        btRegister.setOnClickListener(v -> checkPhone());
        // Initial evaluation, for when the phone field already holds text as the view is created.
        enableButtonNext(etPhoneNumber.getText().toString());
        // The adapter keeps a reference to this list, so later updates must change it in place
        // rather than replace it.
        provinces = new ArrayList<>();
        adapter = new ArrayAdapter<>(parent, android.R.layout.simple_spinner_item, provinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(adapter);

        loadData();
    }

    /**
     * The phone has to be longer than 7 characters (8 or more) and the box ticked. The length here
     * counts untrimmed text while checkPhone trims, so a 7-digit number followed by a space
     * restyles the button but still gets the phone error on click.
     */
    private void enableButtonNext(String phone) {
        if (phone.length() > 7 && cbAgree.isChecked()) {
            if (!enableNext) {
                enableNext = true;
                BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btRegister);
            }
        } else if (enableNext) {
            enableNext = false;
            btRegister.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
        }
    }

    private void loadData() {
        parent.showProgressDialog();
        presenter.loadData(parent.getIntent());
    }

    @Override
    public void showCheckPhoneData(DataParser<?> dataParser) {
        parent.hideProgressDialog();
        // A null parser is what the presenter sends when the request itself failed, so it is shown
        // as a network error.
        if (dataParser != null) {
            if (dataParser.isNotError()) {
                Bundle bundle = new Bundle();
                // The OTP step reads these keys: the trimmed phone and the trimmed invite code,
                // which may be empty.
                bundle.putString("phone", etPhoneNumber.getText().toString().trim());
                bundle.putString("invitation_code", etInviteCode.getText().toString().trim());
                parent.getNavController().navigate(R.id.action_signUpPhoneFragment_to_signUpCheckOTPFragment, bundle);
            } else {
                tvError.setVisibility(android.view.View.VISIBLE);
                tvError.setText(dataParser.getMessage());
            }
        } else {
            tvError.setVisibility(android.view.View.VISIBLE);
            tvError.setText(R.string.error_network);
            parent.hideProgressDialog();
        }
    }

    private void checkPhone() {
        int selectedPos = spProvince.getSelectedItemPosition();
        // Nothing happens when no province is selected, for example while the list is still empty
        // because loading has not finished.
        if (selectedPos >= provinces.size() || selectedPos < 0) {
            return;
        }
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        ProvinceModel provinceModel = provinces.get(selectedPos);
        // The province id is stored on the activity before validation, and the request then reads
        // it back from there, so later steps share the same value.
        parent.setProvinceId(provinceModel.getProvinceId());
        if (!cbAgree.isChecked()) {
            tvError.setVisibility(android.view.View.VISIBLE);
            tvError.setText(R.string.error_input_agree);
        } else if (phoneNumber.length() > 7) {
            // Has input agree
            parent.showProgressDialog();
            presenter.checkPhone(etInviteCode.getText().toString().trim(), phoneNumber, parent.getProvinceId());
        } else {
            tvError.setVisibility(android.view.View.VISIBLE);
            tvError.setText(R.string.error_input_phone);
        }
    }

    @Override
    public void showData(ArrayList<ProvinceModel> provinceModels) {
        parent.hideProgressDialog();
        provinces.clear();
        // Refilled in place because the adapter is bound to this same list instance.
        provinces.addAll(provinceModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(@Nullable String errorMessage) {
        parent.hideProgressDialog();
        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.error_network);
        }
        // Retry repeats the whole load (provinces and invite-code lookup); the other action closes
        // the sign-up activity.
        parent.showDialogMessageRetry(
                errorMessage,
                v -> loadData(),
                v -> parent.finish()
        );
    }

    @Override
    public void showInviteCode(String code) {
        // An empty code is ignored, so a code the user already typed is not cleared.
        if (!StringUtils.isEmpty(code)) {
            etInviteCode.setText(code);
        }
    }
}
