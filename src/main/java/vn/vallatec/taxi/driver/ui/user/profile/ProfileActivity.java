/*
 * Shows the logged-in driver's profile and lets the driver change the password. onCreate injects
 * and attaches the presenter, fills the header lines straight from the cached data model, then
 * calls loadProfile. The presenter answers with showData, which stores the profile and fills the
 * remaining fields, or with showError. A password change is checked in updatePassword and sent
 * only after that profile has arrived; the reply comes back through showUpdatePass, which closes
 * the progress dialog. The options menu opens settings and, when the conditions hold, a QR code
 * dialog.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ProfileModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.utils.SettingsActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ProfileActivity extends BaseActivity implements ProfileContract.View {
    /**
     * Three spaces placed between each label and its value in the text built below.
     */
    private final static String SPACE_TEXT = "   ";

    @Inject
    public ProfileContract.Presenter<ProfileContract.View> presenter;

    private EditText email_tv;
    private EditText full_name_tv;
    private EditText birthday_tv_day;
    private EditText birthday_tv_month;
    private EditText birthday_tv_year;
    private EditText cmnd_tv;
    private EditText driver_code_tv;
    private EditText old_password_tv;
    private EditText new_password_tv;
    private EditText confirm_password_tv;
    private TextView tv_car_name;
    private TextView tv_driver_number;

    private TextView tv_status;
    private ImageView imageView;
    /**
     * Null until showData runs; updatePassword treats it as the sign that the profile has loaded.
     */
    private ProfileModel data;
    private TextView tvVehicleType;
    private RatingBar rbRating;

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops: empty old
     * password, empty new password, either password shorter than six characters after trimming,
     * then a confirmation that differs. For example, old "abc123" and new "abc12" fail on length
     * even when the confirmation matches.
     */
    private void updatePassword() {
        if (data == null)
            return;

        String strPassOld = old_password_tv.getText().toString().trim();
        String strPassNew = new_password_tv.getText().toString().trim();
        String strPassConfirm = confirm_password_tv.getText().toString().trim();
        if (StringUtils.isEmpty(strPassOld)) {
            showDialogMessage(getString(R.string.wrong_password_old));
            return;
        } else if (TextUtils.isEmpty(strPassNew)) {
            showDialogMessage(getString(R.string.new_password_null));
            return;
        } else if (strPassOld.length() < 6 || strPassNew.length() < 6) {
            showDialogMessage(getString(R.string.error_password_less_then_six));
            return;
        } else if (!strPassNew.equals(strPassConfirm)) {
            showDialogMessage(getString(R.string.wrong_confirm_password));
            return;
        }
        showProgressDialog();
        presenter.updatePass(strPassOld, strPassNew);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        setTitleHeader(getString(R.string.activity_profile));

        TextView tvTaxiCode = findViewById(R.id.tv_taxicode);
        // Driver type 2 gets one label string and every other type gets another; with no taxi code
        // the line is hidden.
        if (!StringUtils.isEmpty(presenter.getCacheDataModel().getTaxiCode()))
            tvTaxiCode.setText(new StringBuilder().append(presenter.getCacheDataModel().getDriverType() == 2 ? getString(R.string.taxi_code) : getString(R.string.label_taxicode)).append(SPACE_TEXT).append(presenter.getCacheDataModel().getTaxiCode()).toString());
        else tvTaxiCode.setVisibility(View.GONE);
        imageView = findViewById(R.id.profile_image);
        TextView tv_driver_phone = findViewById(R.id.tv_old_phone);
        tv_status = findViewById(R.id.tvstatus);
        email_tv = findViewById(R.id.email_tv);
        full_name_tv = findViewById(R.id.fullname_tv);
        driver_code_tv = findViewById(R.id.etDriverCode);
        old_password_tv = findViewById(R.id.old_password);
        new_password_tv = findViewById(R.id.new_password);
        confirm_password_tv = findViewById(R.id.confirm_password);
        birthday_tv_day = findViewById(R.id.birthday_tv_day);
        birthday_tv_month = findViewById(R.id.birthday_tv_month);
        birthday_tv_year = findViewById(R.id.birthday_tv_year);
        cmnd_tv = findViewById(R.id.cmnd_tv);
        rbRating = findViewById(R.id.rbRating);
        rbRating.setIsIndicator(true);
        rbRating.setFocusable(false);
        tvVehicleType = findViewById(R.id.tvVehicleType);
        tv_car_name = findViewById(R.id.tv_car_name);
        tv_driver_number = findViewById(R.id.tv_driver_number);

        // Setting both the input type and the transformation method keeps all three password
        // fields masked.
        old_password_tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new_password_tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirm_password_tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        old_password_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        new_password_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirm_password_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tv_driver_phone.setText(new StringBuilder().append(getString(R.string.phone_number_label)).append(SPACE_TEXT).append(presenter.getCacheDataModel().getDriverPhone()).toString());

        Button btUpdatePassword = findViewById(R.id.update_password);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btUpdatePassword, presenter.getCacheDataModel().getColorButtonDefault());

        // Load company
        TextView tvCompany = findViewById(R.id.tvCompanyTaxi);
        // The company view may be missing from the layout; when it is present, it is hidden if the
        // cache has no company name.
        if (tvCompany != null) {
            if (StringUtils.isEmpty(presenter.getCacheDataModel().getCompanyName()))
                tvCompany.setVisibility(View.GONE);
            else {
                tvCompany.setText(getString(R.string.companytaxi) + "  " + presenter.getCacheDataModel().getCompanyName());
            }
        }

        btUpdatePassword.setOnClickListener(v -> updatePassword());

        // Called last, so every view field above is assigned before showData can use it.
        presenter.loadProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After opening settings the call still goes to the superclass, so the base activity can
        // handle other items such as the home button.
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(ProfileActivity.this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The QR item is made visible only when the cache has a taxi code and the QR preference is
        // on; the image in its action view then opens the QR dialog fragment.
        MenuItem msQrcode = menu.findItem(R.id.mnQRCode);
        if (msQrcode != null) {
            if (!StringUtils.isEmpty(presenter.getCacheDataModel().getTaxiCode()) && presenter.getDataManager().getPreferStore().isEnableQRCode()) {
                msQrcode.setVisible(true);
                View show = msQrcode.getActionView();
                if (show != null) {
                    ImageView ivQrcode = show.findViewById(R.id.ivQRCodeMenu);
                    ivQrcode.setVisibility(View.VISIBLE);
                    ivQrcode.setOnClickListener(v -> QRCodeFragment.newInstance().showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG"));
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showData(ProfileModel profileModel) {
        data = profileModel;

        // Load rating
        rbRating.setRating(data.getRating());

        // Kiểu xe
        tvVehicleType.setText(new StringBuilder().append(getString(R.string.vehicle_type)).append(SPACE_TEXT).append(data.getTaxiName()));

        // Without a serial number both vehicle lines are hidden. With one, a missing type name
        // shows as an empty value after its label.
        if (!TextUtils.isEmpty(data.getTaxiSerial())) {
            tv_driver_number.setText(new StringBuilder().append(getString(R.string.label_driver_number)).append(SPACE_TEXT).append(data.getTaxiSerial()));
            tv_car_name.setText(new StringBuilder().append(getString(R.string.label_driver_name)).append(SPACE_TEXT).append(TextUtils.isEmpty(data.getTaxiTypeName()) ? "" : data.getTaxiTypeName()));
        } else {
            tv_driver_number.setVisibility(View.GONE);
            tv_car_name.setVisibility(View.GONE);
        }

        // Status 0 shows the inactive text with the view disabled; any other value counts as
        // active.
        if (data.getStatus() == 0) {
            tv_status.setText(R.string.driver_status_no_active);
            tv_status.setEnabled(false);
        } else {
            tv_status.setText(R.string.driver_status_active);
            tv_status.setEnabled(true);
        }
        // Splits a yyyy-MM-dd birthday into three fields; for example "1990-07-05" gives "1990",
        // "07" and "05". An empty or unparseable value leaves all three empty, because they are
        // assigned only after the parse succeeds.
        String year = "", month = "", day = "";
        try {
            if (!StringUtils.isEmpty(data.getBirthday())) {
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(data.getBirthday());
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
                year = yearFormat.format(date);
                month = monthFormat.format(date);
                day = dayFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        email_tv.setText(data.getEmail());
        full_name_tv.setText(data.getFullName());
        driver_code_tv.setText(data.getDriverCode());
        birthday_tv_day.setText(day);
        birthday_tv_month.setText(month);
        birthday_tv_year.setText(year);
        cmnd_tv.setText(data.getIdentityCard());
        ImageLoader.imageAvatar(getApplicationContext(), data.getAvatar(), imageView);
        // The service type line is written only when a name exists and the view is in the layout;
        // otherwise it keeps its layout text.
        if (!StringUtils.isEmpty(data.getDriverTypeName())) {
            TextView tvServiceType = findViewById(R.id.tvServiceType);
            if (tvServiceType != null) {
                tvServiceType.setText(getString(R.string.service_type_label) + SPACE_TEXT + data.getDriverTypeName());
            }
        }
    }

    @Override
    public void showError(@Nullable String message) {
        // Shown as a long toast, using the network error text when the message is empty.
        Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdatePass(String message) {
        // Closes the progress dialog opened in updatePassword and shows the presenter's result, or
        // the network error text when the result is empty.
        hideProgressDialog();
        showDialogMessage(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
    }
}
