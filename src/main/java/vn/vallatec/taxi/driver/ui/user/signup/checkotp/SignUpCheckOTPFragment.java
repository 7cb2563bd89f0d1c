/*
 * Runs the sign-up screen where the driver enters a four-digit code sent by SMS. When the view is
 * created it asks the presenter to send a code. A successful reply starts a two-minute countdown,
 * after which a resend link appears. The code can be typed on the custom keypad or filled in from
 * an SMS the user approves through the SMS User Consent API. Either way, a full entry goes to the
 * presenter for checking. A successful check moves on to the sign-up form with the phone number
 * and invitation code. Each request shows a progress dialog that the matching view callback hides.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.smsreceiver.SmsBroadcastReceiver;
import vn.vallatec.taxi.driver.widget.CSKeyBoardNumberView;
import vn.vallatec.taxi.driver.widget.CSOTPView;

public class SignUpCheckOTPFragment extends BaseFragment implements View.OnClickListener, SignUpCheckOTPContract.View {
    @Inject
    public SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> presenter;



    /**
     * Set in onAttach by casting the context, so this fragment can only be hosted by a
     * SignUpActivity; any other host throws ClassCastException there.
     */
    private SignUpActivity parent;
    private String phone;
    private String invitationCode;

    /**
     * Tracks the confirm button's current look so enableButtonNext swaps the background only when
     * the state actually changes.
     */
    private boolean enableNext;
    private CSOTPView otp_view;
    private TextView tvResentTime;
    private TextView tvResendOTP;
    private Button btConfirm;
    /**
     * Created and registered on each resume. The consent callback unregisters it and sets it back
     * to null once an SMS has been handed over.
     */
    private SmsBroadcastReceiver smsReceiver;
    private CountDownTimer countDownTimer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.parent = (SignUpActivity) context;
        // Injection has to run before presenter.onAttach, since the presenter field stays null
        // until the component fills it.
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_otp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments bundle must be present and carry the phone number. The invitation code may
        // be null and is only passed on to the form screen.
        phone = bundle.getString("phone");
        invitationCode = bundle.getString("invitation_code",null);

        btConfirm = view.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);
        tvResendOTP = view.findViewById(R.id.tvResendOTP);
        tvResendOTP.setOnClickListener(this);
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
        tvResentTime = view.findViewById(R.id.tvResentTime);
        otp_view = view.findViewById(R.id.otp_view);
        CSKeyBoardNumberView keyboardView = view.findViewById(R.id.keyboard);
        // Filling the last cell enables the button and sends the check at once, so the user does
        // not have to press confirm.
        otp_view.setOnFillCompleteListener(code -> {
            enableButtonNext(true);
            checkOTP();
        });
        keyboardView.setOnKeyClickListener(new CSKeyBoardNumberView.OnKeyClickListener() {
            @Override
            public void onKeyClick(View view, int keyClick) {
                otp_view.setValueOneStep(String.valueOf(keyClick));
            }

            @Override
            public void onBackSpaceClick(View view) {
                // Any deletion leaves the code incomplete, so the button goes back to its disabled
                // look.
                otp_view.deleteBack();
                enableButtonNext(false);
            }

            @Override
            public void onClearClick(View view) {
                otp_view.clearAll();
                enableButtonNext(false);
            }
        });
        ((TextView)view.findViewById(R.id.tvDescription)).setText("Vui lòng nhập mã gồm 4 ký tự được gửi đến số điện thoại "+phone);
        // The screen starts empty and disabled. The countdown is not started here; it starts only
        // after the server confirms that a code was sent.
        otp_view.clearAll();
        enableButtonNext(false);
        generateOTP();

    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        parent.setTitle("Xác nhận OTP");
        // Registers the SMS receiver again on every resume, to pair with the unregistration in
        // onPause.
        startSMSListener();
    }

    private void generateOTP() {
        parent.showProgressDialog();
        presenter.generateOTP(phone,parent.getProvinceId());
    }


    /**
     * Clears any partly typed code and cancels a running timer, so a resend never leaves two
     * countdowns updating the same label.
     */
    private void countdownOTP() {
        otp_view.clearAll();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvResendOTP.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(120*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: with 119000 ms left, seconds is 119, minutes is 1 and seconds becomes
                // 59, so the label ends in "(01:59)"; single digits get a leading zero.
                int seconds = (int) millisUntilFinished / 1000;
                int minutes = seconds / 60;
                seconds = seconds - (minutes * 60);
                tvResentTime.setText("Gửi lại mã OTP ("+(minutes > 9?String.valueOf(minutes):"0"+minutes)+":"+(seconds > 9?String.valueOf(seconds):"0"+seconds)+")");
            }
            // The resend link shows only when the full 120 seconds have passed, and it is hidden
            // again by the next countdownOTP.
            public void onFinish() {
                tvResendOTP.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btConfirm: {
                checkOTP();
            }break;
            case R.id.tvResendOTP: {
                generateOTP();
            }break;
        }
    }

    private void checkOTP() {
        // Guards the confirm-button path, which can be pressed with fewer than four digits
        // entered.
        if(otp_view.getValues().length() != 4) {
            Toast.makeText(parent, "Vui lòng nhập mã OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        parent.showProgressDialog();
        presenter.checkOTP(phone,otp_view.getValues(),parent.getProvinceId());
    }

    @Override
    public void showGenerateOTPData(DataParser<?> baseData) {
        parent.hideProgressDialog();
        // A null reply means the request failed, because the presenter's error handler passes
        // null.
        if (baseData != null && baseData.isNotError()) {
            countdownOTP();
        } else {
            String msg;
            if (baseData != null && !StringUtils.isEmpty(baseData.getMessage())) {
                msg = baseData.getMessage();
            } else {
                msg = getString(R.string.error_network);
            }
            // Retry sends a new generate request; the other choice leaves this screen by
            // navigating up.
            parent.showDialogMessageRetry(msg, v -> generateOTP(), view -> parent.getNavController().navigateUp());
        }
    }

    @Override
    public void showCheckOTPData(DataParser<?> baseData) {
        parent.hideProgressDialog();
        if (baseData != null && baseData.isNotError()) {
            // On success the phone number and invitation code are forwarded unchanged to the form
            // screen.
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("invitation_code", invitationCode);
            parent.getNavController().navigate(R.id.action_signUpCheckOTPFragment_to_signUpFormFragment,bundle);
        } else {
            String msg;
            if (baseData != null && !StringUtils.isEmpty(baseData.getMessage())) {
                msg = baseData.getMessage();
            } else {
                msg = getString(R.string.error_network);
            }
            // A rejected code only shows a message; the entered digits stay so the user can
            // correct them.
            parent.showDialogMessage(msg);
        }
    }

    /**
     * Enabling applies the shared register-button background; disabling restores the bordered
     * drawable. Both happen only on a change of enableNext.
     */
    private void enableButtonNext(boolean enable) {
        if (!enable) {
            if(enableNext) {
                enableNext = false;
                btConfirm.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
            }
        }else {
            if(!enableNext) {
                enableNext = true;
                BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btConfirm);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume while a receiver is still held.
        if(smsReceiver != null) {
            parent.unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer so onTick and onFinish cannot touch views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter here, matching the onAttach call made when the fragment was
        // attached.
        presenter.onDetach();
        super.onDestroy();
    }


    private void startSMSListener() {
        try {
            smsReceiver = new SmsBroadcastReceiver();
            // When a matching SMS arrives, the receiver hands over a consent intent. It is
            // launched with request code 100, which onActivityResult handles. The receiver is then
            // unregistered and nulled, so onPause does not unregister it again.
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
            // Registering with SmsRetriever.SEND_PERMISSION limits broadcasts to senders that hold
            // that permission.
            parent.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

            SmsRetrieverClient client = SmsRetriever.getClient(parent);
            // Starts listening for one incoming SMS from the given sender. The message reaches the
            // app only if the user approves the consent prompt.
            Task<Void> task = client.startSmsUserConsent("MAILINH");

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only an approved consent with result data is used; a declined prompt leaves the
                // entry as it is.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String otpCode = parseOneTimeCode(message);
                    // Each of the four cells is set separately, and only when exactly four
                    // characters were taken.
                    if(otpCode.length() == 4) {
                        otp_view.setTextZero(otpCode.charAt(0)+"");
                        otp_view.setTextOne(otpCode.charAt(1)+"");
                        otp_view.setTextTwo(otpCode.charAt(2)+"");
                        otp_view.setTextThree(otpCode.charAt(3)+"");
                    }
                }
                break;
        }
    }

    // The code is taken as the last four characters of the SMS
    private String parseOneTimeCode(@NonNull String message) {
        // Example: for a message ending in "... 4821" the result is "4821".
        return message.substring(message.length() - 4);
    }
}
