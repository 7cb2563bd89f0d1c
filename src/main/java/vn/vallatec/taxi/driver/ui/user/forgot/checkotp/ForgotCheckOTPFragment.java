/*
 * Runs the OTP step of the flow. When the view is created it links a custom number keypad to a
 * four-box code view and at once asks the presenter to send a code. showGenerateOTPData then
 * starts a two-minute resend countdown. Filling all four boxes submits the code through checkOTP,
 * and showVerifyOTPData moves on to the new-password screen with the code in a bundle. While the
 * fragment is resumed, an SMS user-consent receiver is registered, and a consented message fills
 * the boxes in onActivityResult. The host activity, set in onAttach, supplies the phone number and
 * the flow flag.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.smsreceiver.SmsBroadcastReceiver;
import vn.vallatec.taxi.driver.widget.CSKeyBoardNumberView;
import vn.vallatec.taxi.driver.widget.CSOTPView;

public class ForgotCheckOTPFragment extends BaseFragment implements ForgotCheckOTPContract.View, View.OnClickListener {


    /**
     * Injected in onAttach, and it must not be replaced after presenter.onAttach(this) has run.
     */
    @Inject
    public ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> presenter;

    private Button btConfirm;
    private TextView tvResendOTP, tvResentTime;
    private CSOTPView otp_view;
    private ForgotPassActivity parent;

    /**
     * Holds the button's current style, so enableButtonNext only redraws the background when the
     * state actually changes.
     */
    private boolean enableNext;

    /**
     * Created again on every resume and cleared once a consent intent has been handled.
     */
    private SmsBroadcastReceiver smsReceiver;

    /**
     * Kept so a resend can cancel the running countdown and onDestroyView can stop it.
     */
    private CountDownTimer countDowntimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_otp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btConfirm = view.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);
        tvResendOTP = view.findViewById(R.id.tvResendOTP);
        tvResendOTP.setOnClickListener(this);
        // parent is already set here because onAttach runs before onViewCreated.
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
        tvResentTime = view.findViewById(R.id.tvResentTime);
        otp_view = view.findViewById(R.id.otp_view);
        CSKeyBoardNumberView keyboard = view.findViewById(R.id.keyboard);
        // A full code both shows the enabled button style and submits, so the user does not have
        // to tap confirm.
        otp_view.setOnFillCompleteListener(s -> {
            enableButtonNext(true);
            checkOTP();
        });
        keyboard.setOnKeyClickListener(new CSKeyBoardNumberView.OnKeyClickListener() {

            @Override
            public void onBackSpaceClick(View view) {
                otp_view.deleteBack();
                // Removing a digit leaves the code incomplete, so the button goes back to its
                // disabled style.
                enableButtonNext(false);
            }

            @Override
            public void onClearClick(View view) {
                otp_view.clearAll();
                enableButtonNext(false);
            }

            @Override
            public void onKeyClick(View view, int key) {
                // Each key press adds one digit. Auto-submit comes only from the fill-complete
                // listener.
                otp_view.setValueOneStep(String.valueOf(key));
            }

        });
        TextView description = view.findViewById(R.id.tvDescription);
        description.setText("Vui lòng nhập mã gồm 4 ký tự được gửi đến số điện thoại " + parent.getPhoneNumber());
        // The boxes and button are reset before the first code request is sent.
        otp_view.clearAll();
        enableButtonNext(false);
        generateOTP();
    }

    /**
     * Clears any digits already entered and cancels an earlier timer so that only one countdown
     * ever updates the label. The resend link stays hidden until onFinish.
     */
    private void countdownOTP() {
        otp_view.clearAll();
        if (countDowntimer != null) {
            countDowntimer.cancel();
        }
        tvResendOTP.setVisibility(View.GONE);
        // Set the maximum time
        countDowntimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 95000 ms left: 95 seconds, then minutes = 1 and seconds = 35, which pads to
                // "01:35". The first tick, near 120000 ms, shows "02:00".
                int seconds = (int) millisUntilFinished / 1000;
                int minutes = seconds / 60;
                seconds = seconds - (minutes * 60);
                String min = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
                String sec = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;
                tvResentTime.setText("Gửi lại mã OTP (" + min + ":" + sec + ")");
            }

            @Override
            public void onFinish() {
                tvResendOTP.setVisibility(View.VISIBLE);
            }
        };
        // start the countdown timer
        countDowntimer.start();
    }

    private void generateOTP() {
        // The dialog is hidden again in whichever view callback the presenter invokes.
        parent.showProgressDialog();
        presenter.generateOTP(parent.isDriverRegister(),parent.getPhoneNumber());
    }

    private void checkOTP() {
        // Exactly four characters are needed, so a confirm tap on a partial code only shows a
        // toast.
        if (otp_view.getValues().length() != 4) {
            Toast.makeText(parent, "Vui lòng nhập mã OTP", Toast.LENGTH_SHORT).show();
        } else {
            parent.showProgressDialog();
            presenter.checkOTP(parent.isDriverRegister(),parent.getPhoneNumber(), otp_view.getValues());
        }
    }

    @Override
    public void showGenerateOTPData(@Nullable String message,boolean isError) {
        parent.hideProgressDialog();
        // Only a successful send starts the countdown. An error that has a message just shows a
        // toast, and the resend link keeps its current visibility.
        if (!isError) {
            if (!StringUtils.isEmpty(message)) {
                Toast.makeText(parent, message, Toast.LENGTH_LONG).show();
            }
            countdownOTP();
        } else {
            if (StringUtils.isEmpty(message)) {
                // An error with no message offers a choice: retry the request or leave the whole
                // flow.
                parent.showDialogMessageRetry(getString(R.string.required_failed_please_try_again),
                        v -> generateOTP(), v -> parent.finish());
            } else {
                Toast.makeText(parent, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showVerifyOTPData(DataParser<?> data,boolean isError) {
        parent.hideProgressDialog();
        // A null result is treated as a network failure for both flows.
        if (data == null) {
            parent.showDialogMessage(getString(R.string.error_network));
            return;
        }

        String message;
        Bundle bundle;
        // In the register flow any non-error result is enough to move on, and the fallback text is
        // error_network. The recovery flow also needs non-empty data with a first model whose
        // result is 1, and its fallbacks use error_server.
        if(parent.isDriverRegister()){
            if (data.isNotError()) {
                bundle = new Bundle();
                bundle.putString("otp", otp_view.getValues());
                // The entered code goes to the next screen under the key "otp".
                parent.getNavController().navigate(R.id.action_forgotCheckOTPFragment_to_forgotNewPasswordFragment, bundle);
            } else {
                message = data.getMessage();
                if (StringUtils.isEmpty(message)) {
                    message = getString(R.string.error_network);
                }
                parent.showDialogMessage(message,v->{});
            }
        }else {
            if (data.isNotError() && data.isDataNotEmpty()) {
                // Only the first model in the list decides the outcome.
                ArrayList<ForgotPassModel> models = (ArrayList<ForgotPassModel>) data.getData();
                if(models.get(0).getResult()==1){
                    bundle = new Bundle();
                    bundle.putString("otp", otp_view.getValues());
                    parent.getNavController().navigate(R.id.action_forgotCheckOTPFragment_to_forgotNewPasswordFragment,bundle);
                }else {
                    message = models.get(0).getMessage();
                    if (StringUtils.isEmpty(message)) {
                        message = getString(R.string.error_server);
                    }
                    parent.showDialogMessage(message,v->{});
                }
            } else {
                message = data.getMessage();
                if (StringUtils.isEmpty(message)) {
                    message = getString(R.string.error_server);
                }
                parent.showDialogMessage(message,v->{});
            }
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection has to come before presenter.onAttach, which would otherwise be called on a
        // null field. The cast needs the host to be ForgotPassActivity.
        getComponent().inject(this);
        presenter.onAttach(this);
        this.parent = (ForgotPassActivity) context;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The confirm button re-checks the code by hand, and the resend link asks for a new code,
        // which restarts the countdown on success.
        switch (v.getId()) {
            case R.id.btConfirm:
                checkOTP();
                break;
            case R.id.tvResendOTP:
                generateOTP();
                break;
            default:

        }
    }

    @Override
    public void onDestroyView() {
        // Each tick writes to tvResentTime, so the timer is stopped before the views are
        // destroyed.
        if (countDowntimer != null) {
            countDowntimer.cancel();
            countDowntimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaching here matches the attach in onAttach and covers the whole fragment lifetime,
        // not just the view's.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume because the host's title is shared with the other screens in the
        // flow.
        parent.setTitle("Xác nhận OTP");
        startSMSListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (smsReceiver != null) {
            parent.unregisterReceiver(smsReceiver);
        }
    }


    /**
     * Registers a fresh receiver for SMS_RETRIEVED_ACTION that needs SmsRetriever.SEND_PERMISSION
     * from the sender. It then starts user consent, which asks before reading a matching incoming
     * message. When the consent intent arrives it is launched with request code 100, and the
     * receiver is detached at once so only one message is handled. Any failure during setup is
     * printed and ignored, which leaves manual entry as the only path.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setOTPListener(intent -> {
                try {
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (smsReceiver != null) {
                    smsReceiver.setOTPListener(null);
                    parent.unregisterReceiver(smsReceiver);
                    smsReceiver = null;
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            parent.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            SmsRetrieverClient client = SmsRetriever.getClient(parent);
            // The argument limits consent prompts to messages from that sender.
            Task<Void> task = client.startSmsUserConsent("MAILINH");
            task.addOnSuccessListener(aVoid -> {

            });
            task.addOnFailureListener(e -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used in startSMSListener, and the extra holds the full message
        // text.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String msg = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // The code is taken to be the message's last four characters, so a message ending in
            // "4821" gives "4821".
            String otp = parseOneTimeCode(msg);
            if (otp.length() == 4) {
                // Each box is filled one by one instead of through the keypad path.
                otp_view.setTextZero(otp.charAt(0) + "");
                otp_view.setTextOne(otp.charAt(1) + "");
                otp_view.setTextTwo(otp.charAt(2) + "");
                otp_view.setTextThree(otp.charAt(3) + "");
            }
        }
    }

    private String parseOneTimeCode(String str) {
        return str.substring(str.length() - 4);
    }

    /**
     * Changes the button only when the state changes. The enabled style is the register style or
     * the cached default button colour, depending on the flow. The disabled style is the bordered
     * drawable.
     */
    private void enableButtonNext(boolean enable) {
        if (enable) {
            if (!enableNext) {
                enableNext = true;
                if(parent.isDriverRegister()){
                    BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btConfirm);
                }else {
                    BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, presenter.getCacheDataModel().getColorButtonDefault());
                }
            }
        } else {
            if (enableNext) {
                enableNext = false;
                btConfirm.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
            }
        }
    }

}
