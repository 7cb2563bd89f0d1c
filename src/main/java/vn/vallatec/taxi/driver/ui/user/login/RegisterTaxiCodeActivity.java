/*
 * Screen where a driver logs in by typing a taxi code. It extends FragmentActivity rather than the
 * app's base activity, so it builds its own injection component in onCreate and keeps its own
 * progress dialog helpers. The button checks the field, shows the dialog and calls
 * loginByTaxiCode. The presenter then passes either the home intent to gotoIntent or a message to
 * showError, and both close the dialog first.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RegisterTaxiCodeActivity extends FragmentActivity implements LoginContract.View {
    @Inject
    public LoginContract.Presenter<LoginContract.View> mPresenter;
    /**
     * Current loading dialog; null until first shown.
     */
    public ProgressDialog progressDialog;

    private TextView mTvError;
    private EditText atTaxiCode;

    @Override
    public void gotoIntent(Intent intent) {
        // A null intent just finishes the screen.
        hideProgressDialog();
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    public void hideProgressDialog() {
        try {
            // Skipped while finishing, and any exception from cancelling is only printed.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_register_taxicode_name);
        setContentView(R.layout.register_taxicode_dialog);
        // Builds the activity component from the application's component; this must come before
        // onAttach and before the cache read for the button colour.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((MainApp) getApplication()).getComponent()).build().inject(this);
        mPresenter.onAttach(this);
        atTaxiCode = (EditText) findViewById(R.id.atTaxiCode);
        atTaxiCode.requestFocus();
        mTvError = (TextView) findViewById(R.id.tvError);
        Button btnAssign = (Button) findViewById(R.id.btnAssign);
        btnAssign.setOnClickListener(v -> {
            String taxiCode = atTaxiCode.getText().toString();
            // Only empty input is rejected here; surrounding spaces pass through to the presenter.
            if (taxiCode.length() == 0) {
                Toast.makeText(RegisterTaxiCodeActivity.this, R.string.error_input_taxicode_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            showProgressDialog();
            mPresenter.loginByTaxiCode(taxiCode);
        });
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnAssign, mPresenter.getCacheDataModel().getColorButtonDefault());
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showError(@Nullable String errorMsg) {
        hideProgressDialog();
        mTvError.setVisibility(View.VISIBLE);
        // Null or empty messages fall back to the network error text.
        mTvError.setText(StringUtils.isEmpty(errorMsg) ? getString(R.string.error_network) : errorMsg);
    }

    /**
     * Reuses a dialog that is already showing instead of stacking a second one, and shows nothing
     * while finishing.
     */
    public void showProgressDialog() {
        try {
            if (!isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                progressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
