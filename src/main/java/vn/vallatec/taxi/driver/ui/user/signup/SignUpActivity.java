/*
 * Hosts the driver sign-up flow. A NavController moves between the step fragments, and a two-tab
 * TabLayout for legal papers and vehicle info both follows and drives navigation between those two
 * steps. Child fragments report themselves through setCurrentFragment, share the registration
 * model and the province id, and set the action bar title. onBackPressed looks at the current
 * fragment and the edit flag to decide whether back is ignored, finishes the activity or pops the
 * stack. The registration data and the edit flag arrive as newIntent extras and are saved and
 * restored when the activity is recreated.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.user.signup.invitecode.SignUpInvitedCodeFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the registration model shared by the step fragments. It comes from the "data" extra or
     * from saved state, and it is null when neither supplied one.
     */
    private RegistrationInfoModel driverRegistration;
    private NavController navController;
    /**
     * Step fragments set this in onResume, as SignUpFinishFragment does. onBackPressed and the tab
     * listener read it to choose where to navigate.
     */
    private Fragment currentFragment;
    private TabLayout tlTitle;
    /**
     * Holds the index of the tab last acted on. onTabSelected compares against it, so selecting
     * the tab that is already current does not navigate.
     */
    private int currentSelected = 0;
    private TextView tvTitle;
    private String provinceId;
    private boolean editRegister = false;

    /**
     * The early returns skip redundant visibility changes. The method does nothing before onCreate
     * has found the TabLayout.
     */
    public void showTabLayout(boolean isShow) {
        if (tlTitle != null) {
            if (isShow) {
                if (tlTitle.getVisibility() == View.VISIBLE) {
                    return;
                }
                tlTitle.setVisibility(View.VISIBLE);
            } else {
                if (tlTitle.getVisibility() == View.GONE) {
                    return;
                }
                tlTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The extra keys "data" and "edit" must match the keys read in onCreate.
     */
    public static Intent newIntent(Context context, RegistrationInfoModel data, boolean isEditRegister) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("edit", isEditRegister);
        return intent;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public RegistrationInfoModel getDriverRegistration() {
        return driverRegistration;
    }

    public void setDriverRegistration(RegistrationInfoModel driverRegistration) {
        this.driverRegistration = driverRegistration;
    }

    public NavController getNavController() {
        return navController;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;

    }

    public boolean isEditRegister() {
        return editRegister;
    }

    /**
     * Works only after onCreate, because tvTitle is looked up there.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // When registration data is present, back on the invite-code step finishes the activity in
        // edit mode and is ignored otherwise. In a new registration, back is also ignored on the
        // legal-paper step. For example, with editRegister false and SignUpLegalPaperFragment
        // current, nothing happens.
        if (driverRegistration != null) {
            if (currentFragment instanceof SignUpInvitedCodeFragment) {
                if (editRegister) {
                    finish();
                }
                return;
            } else if (!editRegister) {
                if (currentFragment instanceof SignUpLegalPaperFragment) {
                    return;
                }
            }
        }
        // Pops the navigation stack first. Only when nothing is left to pop does the default back
        // behaviour close the activity.
        if (!navController.navigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The action bar back image follows the same rules as the hardware back button.
        switch (v.getId()) {
            case R.id.lynear_actionbar:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent values are read first, and saved state further down overrides them after
        // recreation.
        driverRegistration = (RegistrationInfoModel) intent.getSerializableExtra("data");
        editRegister = intent.getBooleanExtra("edit", false);
        setContentView(R.layout.activity_sign_up);
        getActivityComponent().inject(this);
        ActionBar aActionBar = getSupportActionBar();
        // Swaps in the custom action bar layout whose title view and back image are looked up
        // next. This assumes the theme provides a support action bar, because the result is
        // dereferenced without a check.
        aActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        aActionBar.setCustomView(R.layout.custom_actionbar);
        tvTitle = (TextView) findViewById(R.id.apptitle);
        tvTitle.setText("Đăng ký Đối tác xe Taxi công nghệ");
        ImageView mImageViewBack = (ImageView) findViewById(R.id.lynear_actionbar);
        mImageViewBack.setOnClickListener(this);

        navController =
                Navigation.findNavController(this, R.id.navDrawerActivity);
        tlTitle = findViewById(R.id.tlTitle);
        tlTitle.addTab(tlTitle.newTab().setText("Giấy tờ pháp lý"));
        tlTitle.addTab(tlTitle.newTab().setText("Thông tin xe"));
        tlTitle.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Navigates only on a real change of tab. For example, on the legal-paper step,
                // picking tab 1 sets currentSelected to 1 and navigates to vehicle info. Picking
                // tab 0 while vehicle info is showing pops back.
                if (currentSelected != tab.getPosition()) {
                    currentSelected = tab.getPosition();
                    if (currentSelected == 0 && currentFragment instanceof SignUpVehicleInfoFragment) {
                        navController.navigateUp();
                    } else if (currentSelected == 1 && currentFragment instanceof SignUpLegalPaperFragment) {
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_signUpLegalPaperFragment_to_signUpVehicleInfoFragment, bundle);
                    }
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

        // The restored values replace the intent extras, including currentSelected, which the tab
        // listener compares against.
        if (savedInstanceState != null) {
            driverRegistration = (RegistrationInfoModel) savedInstanceState.getSerializable("driverRegistration");
            provinceId = savedInstanceState.getString("provinceId");
            editRegister = savedInstanceState.getBoolean("editRegister", false);
            currentSelected = savedInstanceState.getInt("currentSelected");
        }

        // Edit mode jumps to the invite-code step. After recreation the controller may sit on a
        // later destination, so it first navigates to the graph's start destination and then takes
        // the action to the invite-code step.
        if (driverRegistration != null && editRegister) {
            if (savedInstanceState != null) {
                navController.navigate(navController.getGraph().getStartDestination());
            }
            Bundle bundle = new Bundle();
            navController.navigate(R.id.action_signUpPhoneFragment_to_signUpInvitedCodeFragment, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the registration action bar colours each time the activity returns to the
        // foreground.
        BackgroundManager.initColorActionBarRegister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the keys read back in onCreate.
        outState.putSerializable("driverRegistration", driverRegistration);
        outState.putString("provinceId", provinceId);
        outState.putBoolean("editRegister", editRegister);
        outState.putInt("currentSelected", currentSelected);
        super.onSaveInstanceState(outState);
    }

    /**
     * currentSelected is set before the tab is selected, so the listener sees no change and does
     * not navigate. The position must be 0 or 1, since only two tabs are added and getTabAt is
     * dereferenced directly.
     */
    public void setSelectedTab(int position) {
        if (tlTitle != null) {
            currentSelected = position;
            tlTitle.getTabAt(position).select();
            tlTitle.setScrollPosition(position, 0, true);
        }
    }
}
