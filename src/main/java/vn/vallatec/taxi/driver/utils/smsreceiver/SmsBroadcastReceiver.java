package vn.vallatec.taxi.driver.utils.smsreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * SMS User Consent: receives {@link SmsRetriever#SMS_RETRIEVED_ACTION} after
 * SmsRetrieverClient.startSmsUserConsent and hands the consent intent to the listener, which
 * starts it for result to read the message. A timeout or any other status is ignored.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface OTPReceiveListener {
        void onConsentIntent(Intent consentIntent);
    }

    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
        if (consentIntent != null && otpListener != null) {
            otpListener.onConsentIntent(consentIntent);
        }
    }
}
