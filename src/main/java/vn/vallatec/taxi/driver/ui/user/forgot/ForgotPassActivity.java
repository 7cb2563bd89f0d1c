/*
 * Hosts the fragments of a phone-number recovery or driver-registration flow and gives them shared
 * state. onCreate reads the phone number and register flag from the launching intent, injects
 * dependencies, installs a custom action bar and finds the NavController. Hosted fragments read
 * these values through the getters and set the bar title with setTitle. Back presses pop the
 * navigation stack before the activity itself is closed.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

public class ForgotPassActivity extends BaseActivity {

    private NavController navController;
    private String phoneNumber;
    private boolean isRegister;
    private TextView tvTitle;

    /**
     * The extra keys "phone" and "is_register" must match the ones onCreate reads, or the
     * fragments get a null number and a false flag.
     */
    public static Intent newIntent(Context context, String message,boolean isDriverRegister) {
        Intent intent = new Intent(context, ForgotPassActivity.class);
        intent.putExtra("phone", message);
        intent.putExtra("is_register",isDriverRegister);
        return intent;
    }

    public NavController getNavController() {
        return navController;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isDriverRegister(){
        return isRegister;
    }

    @Override
    public void onBackPressed() {
        // navigateUp returns false once there is no fragment left to pop, so the activity only
        // closes from the first screen.
        if (!navController.navigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("phone");
        // A missing extra defaults to false, which selects the recovery flow.
        isRegister = getIntent().getBooleanExtra("is_register",false);
        getActivityComponent().inject(this);
        setContentView(R.layout.forgot_password_activity);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_actionbar);
        tvTitle = findViewById(R.id.apptitle);
        ((ImageView)findViewById(R.id.lynear_actionbar)).setOnClickListener(v -> onBackPressed());
        // The navigation host lives in the layout set above, so this lookup has to come after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.navDrawerActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The register colours are applied again on each resume, so they are still in place when
        // the user returns to this screen.
        if(isRegister) {
            BackgroundManager.initColorActionBarRegister(this);
        }
    }

    /**
     * tvTitle is only found in onCreate, so fragments can call this only after the activity has
     * been created.
     */
    public void setTitle(String s){
        tvTitle.setText(s);
    }
}
