/*
 * Lets a driver enter a phone number, accept the terms, and send the number to the login presenter
 * for a phone check against one of two app package strings chosen by a spinner. onCreate must
 * inject and attach the presenter before anything reads its cached data model, and onDestroy
 * detaches it. checkPhone opens a progress dialog that the presenter's later callback closes:
 * gotoIntent starts the next screen, or showError shows the message in tvError. Colors from the
 * cache are applied to the buttons and action bar on every resume.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.support.PrivacyActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class RegisterUserActivity extends BaseActivity implements LoginContract.View {
    @Inject
    public LoginContract.Presenter<LoginContract.View> presenter;
    private CheckBox chkAgree;
    private EditText etPhoneNumber;
    private Button btOk, btRegister;
    private Spinner spPackage;

    /**
     * Spinner position 0, or no spinner in the layout, keeps the default package string; any other
     * position sends the alternative one. The adapter built in onCreate holds two entries, so
     * position 1 is the only other choice. The phone number is trimmed here before it goes to the
     * presenter.
     */
    private void checkPhone(String phone) {
        showProgressDialog();
        String pkg = "ml.online.driver";
        if (spPackage != null && spPackage.getSelectedItemPosition() != 0)
            pkg = "com.tot.driver";
        presenter.checkPhone(phone.trim(), pkg);
    }

    /**
     * Starts this screen as the root of a new task and discards any activities below it, so
     * leaving it exits the app instead of returning to an earlier screen.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RegisterUserActivity.class);
        // Clear the navigation stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void gotoIntent(Intent intent) {
        hideProgressDialog();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        new MaterialDialog.Builder(this)
                .content(R.string.cancel_application_message)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    finish();
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_user_activity);
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        String name = presenter.getCacheDataModel().getCompanyName();
        setTitle(StringUtils.isEmpty(name) ? getString(R.string.activity_registeruser_name) : presenter.getCacheDataModel().getCompanyName());
        btOk = findViewById(R.id.btOk);
        // Checks run in order: an unchecked agreement box stops with a toast, and an empty phone
        // field shows the error text and moves focus to the field. Only after both pass is the
        // phone check sent. chkAgree is assigned further down, which works because the listener
        // runs only on a later click.
        btOk.setOnClickListener(v -> {
            if (!chkAgree.isChecked()) {
                Toast.makeText(this, R.string.error_input_agree, Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isEmpty(etPhoneNumber.getText().toString())) {
                TextView tvError = findViewById(R.id.tvError);
                tvError.setText(R.string.error_input_phone_length);
                tvError.setVisibility(View.VISIBLE);
                etPhoneNumber.setFocusableInTouchMode(true);
                etPhoneNumber.requestFocus();
                return;
            }
            checkPhone(etPhoneNumber.getText().toString());
        });
        chkAgree = findViewById(R.id.chkAgree);
        chkAgree.setChecked(true);
        String text1 = getString(R.string.agree);
        String text2 = getString(R.string.term_of_use);
        // The terms text follows the agreement text after one space, and the span covers only the
        // terms part. For example, a 7-character agreement text gives start 8 and end at the full
        // length, so the first 8 characters stay plain.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text1 + " " + text2);
        int start = text1.length() + 1;
        int end = spannable.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the privacy screen only when the cache holds a non-empty API URL;
                // otherwise the tap does nothing.
                if (!StringUtils.isEmpty(presenter.getCacheDataModel().getUrlApi())) {
                    Intent intent = new Intent(RegisterUserActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterUserActivity.this, R.color.primary_mailinh));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chkAgree.setText(spannable);
        chkAgree.setLinkTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        // Without LinkMovementMethod the CheckBox would not pass taps to the ClickableSpan.
        chkAgree.setMovementMethod(LinkMovementMethod.getInstance());
        etPhoneNumber = findViewById(R.id.etPhoneNumber);

        TextView tvRegister = findViewById(R.id.tvRegister);
        btRegister = findViewById(R.id.btRegister);
        btRegister.setOnClickListener(v -> {
            Intent intent = SignUpActivity.newIntent(RegisterUserActivity.this, null, false);
            startActivity(intent);
        });
        // Both registration views are hidden, so the sign-up listener above fires only if
        // something makes the button visible again.
        tvRegister.setVisibility(View.GONE);
        btRegister.setVisibility(View.GONE);

        // The spinner is looked up by this id and may be absent from the layout; checkPhone then
        // falls back to the default package.
        spPackage = findViewById(R.id.ivRotation);
        if (spPackage != null) {
            String[] strings = {"Lotus Cab", "Harbor Cab"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
            spPackage.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the buttons and action bar take whatever colors the cached data
        // model holds at that moment.
        super.onResume();
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk, presenter.getCacheDataModel().getColorButtonDefault());
        BackgroundManager.initColorActionBar(this, presenter.getCacheDataModel().getColorPrimary(), presenter.getCacheDataModel().getColorPrimaryDark());
        btRegister.setTextColor(presenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateBackgroundBorderButtonWithRadius(btRegister, presenter.getCacheDataModel().getColorButtonDefault());
    }

    @Override
    public void showError(@Nullable String message) {
        hideProgressDialog();
        TextView tvError = findViewById(R.id.tvError);
        tvError.setText(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
        tvError.setVisibility(View.VISIBLE);
    }
}
