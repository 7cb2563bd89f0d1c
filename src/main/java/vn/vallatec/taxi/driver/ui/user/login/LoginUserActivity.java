/*
 * Password entry screen reached after the phone check, used for both normal and registration
 * logins. newIntent packs the phone, the role list and a registration flag; onCreate reads them
 * back, fills a role grid and styles the button by mode. onClickLogin checks the field, hashes the
 * trimmed password and passes it with the chosen role to the injected presenter. The presenter
 * answers through gotoIntent or showError. The presenter is attached in onCreate after injection
 * and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.md5;

public class LoginUserActivity extends BaseActivity implements LoginContract.View {
    @Inject
    public LoginContract.Presenter<LoginContract.View> mPresenter;

    /**
     * Phone passed in through the intent; reused for login and for the forgot-password screen.
     */
    private String mPhone;
    private EditText etLoginPassword;
    private CheckBox chkShowPass;
    private RoleAdapter rolesAdapter;
    /**
     * True in registration mode, which changes the button and action-bar colours and the login
     * endpoint.
     */
    private boolean isRegister;

    /**
     * The role list goes in as a Serializable extra, so its roles must be serializable; onCreate
     * reads it back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, String phone, ArrayList<CheckPhoneModel.Role> role, boolean isRegister) {
        Intent mIntent = new Intent(context, LoginUserActivity.class);
        mIntent.putExtra("phone", phone);
        mIntent.putExtra("role", role);
        mIntent.putExtra("is_register", isRegister);
        return mIntent;
    }

    @Override
    public void gotoIntent(Intent intent) {
        hideProgressDialog();
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_loginuser_name);
        setContentView(R.layout.login_user_activity);
        // Injection must run before onAttach and before the presenter's cache is read for the
        // button colour below.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        etLoginPassword = (EditText) findViewById(R.id.etLoginPassword);
        chkShowPass = (CheckBox) findViewById(R.id.chkShowPass);
        Button btOK = (Button) findViewById(R.id.btOk);
        ArrayList<CheckPhoneModel.Role> roles = new ArrayList<>();

        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("is_register", false);
        if (isRegister) {
            BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btOK);
        } else {
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOK, mPresenter.getCacheDataModel().getColorButtonDefault());
        }
        mPhone = intent.getStringExtra("phone");
        // A missing role extra leaves the grid empty rather than failing.
        ArrayList<CheckPhoneModel.Role> roleExtra = (ArrayList<CheckPhoneModel.Role>) intent.getSerializableExtra("role");
        if (roleExtra != null) {
            roles.addAll(roleExtra);
        }
        rolesAdapter = new RoleAdapter(roles);
        RecyclerView rvRoleType = (RecyclerView) findViewById(R.id.rvRoleType);
        GridLayoutManager mGridLayoutManager;
        // Tablets get three role columns, other devices two.
        if (VindotcomUtils.isTabletDevice(this)) {
            mGridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 3);
        } else {
            mGridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 2);
        }
        rvRoleType.setLayoutManager(mGridLayoutManager);
        rvRoleType.setAdapter(rolesAdapter);
        findViewById(R.id.tvForgotPass).setOnClickListener(v -> startActivity(ForgotPassActivity.newIntent(LoginUserActivity.this, mPhone, isRegister)));
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRegister) {
            BackgroundManager.initColorActionBarRegister(this);
        }
    }

    @Override
    public void showError(@Nullable String errorMsg) {
        hideProgressDialog();
        TextView tvError = (TextView) findViewById(R.id.tvError);
        tvError.setText(StringUtils.isEmpty(errorMsg) ? getString(R.string.error_network) : errorMsg);
        tvError.setVisibility(View.VISIBLE);
    }


    /**
     * An empty password shows a toast and sends nothing.
     */
    public void onClickLogin(View view) {
        if (etLoginPassword.length() == 0) {
            Toast.makeText(this, R.string.error_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtils.hideKeyboard(getCurrentFocus(), LoginUserActivity.this);
        showProgressDialog();
        String roleTypeId = "";
        // A role id is sent only when the user has more than one role and one is selected;
        // otherwise the empty string is sent.
        if (rolesAdapter != null && rolesAdapter.getPositionSelected() >= 0 && rolesAdapter.getItemCount() > 1) {
            roleTypeId = String.valueOf(rolesAdapter.getRoleIdSelected());
        }
        String password = etLoginPassword.getText().toString();
        // Phone and password are trimmed first; only the hash of the password leaves this screen.
        mPresenter.login(isRegister, mPhone.trim(), md5.encodeMd5(password.trim()), roleTypeId);
    }

    public void onClickShowPassword(View view) {
        if (chkShowPass.isChecked()) {
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        etLoginPassword.setSelection(etLoginPassword.getText().length());
    }
}
