/*
 * Shows the last sign-up screen inside SignUpActivity. It registers itself as the activity's
 * current fragment, sets the title and styles the OK button, and tapping OK closes the whole
 * activity. The cast in onAttach means this fragment can only be hosted by SignUpActivity.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;

public class SignUpFinishFragment extends BaseFragment {
    private SignUpActivity parent;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_sign_up_finish,
                container,
                false
        );
    }

    @Override
    public void onResume() {
        // Tells the activity which step is showing so that its back and tab logic see the finish
        // screen.
        parent.setCurrentFragment(this);
        super.onResume();
        parent.setTitle("Đăng ký Đối tác");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View btOK = view.findViewById(R.id.btOK);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btOK);
        btOK.setOnClickListener(v -> {
            // Finishing the host ends the whole sign-up flow instead of returning to an earlier
            // step.
            parent.finish();
        });
        // Hides any keyboard that the previous form step left open.
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
    }
}
