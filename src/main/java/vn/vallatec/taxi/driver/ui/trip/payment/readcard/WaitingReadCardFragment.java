/*
 * Runs a full-screen dialog that waits for a card swipe, reads the magnetic track, and asks the
 * presenter for a trace id for the fare. onCreate loads the arguments and starts the presenter.
 * onCreateView connects the pay SDK, and its connect callback arms the reader. Reader callbacks
 * pass results to handleResult or handleResultV1 on the UI thread, which parse track 1 and call
 * createPaymentMCC. The presenter then answers in showDataTraceIdMCCSwipeCard, and
 * showDataCheckPaymentStatus closes the dialog once the payment status reads "1". checkCard and
 * cancelCheckCard share the two reader fields and use the V2 reader whenever it is set.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.readcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidl.bean.CardInfo;
import com.sunmi.pay.hardware.aidl.readcard.ReadCardCallback;
import com.sunmi.pay.hardware.aidl.readcard.ReadCardOpt;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.util.ArrayList;

import javax.inject.Inject;

import sunmi.paylib.SunmiPayKernel;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class WaitingReadCardFragment extends BaseDialogFragment implements View.OnClickListener, CheckPaymentContract.View {

    @Inject
    public CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter;

    private SunmiPayKernel mSMPayKernel;
    /**
     * Set only in onConnectPaySDK; while null, checkCard and cancelCheckCard fall back to
     * mReadCardOpt.
     */
    private ReadCardOptV2 mReadCardOptV2;
    private ReadCardOpt mReadCardOpt;
    private ImageView ivClose;
    private TextView tvMessage;

    private String requestId;
    /**
     * Sent to the presenter in createPaymentMCC; both stay 0 if no arguments were given.
     */
    private long moneyFinal, surcharge;


    /**
     * Bundles the three values under the keys that onCreate reads back, so the fragment can be
     * recreated from its arguments.
     */
    public static WaitingReadCardFragment getInstance(String requestId, long moneyFinal, long surcharge) {
        WaitingReadCardFragment fragment = new WaitingReadCardFragment();
        Bundle args = new Bundle();
        args.putString("request_id", requestId);
        args.putLong("money_final", moneyFinal);
        args.putLong("surcharge", surcharge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.requestId = args.getString("request_id");
            this.moneyFinal = args.getLong("money_final");
            this.surcharge = args.getLong("surcharge");
        }
        // The presenter is attached and given the request id before loadInterval runs, so loading
        // starts with the id already set.
        mPresenter.onAttach(this);
        mPresenter.setRequestId(requestId);
        mPresenter.loadInterval(0);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returning true for the back key consumes it, so the dialog can be left only through the
        // close button or a successful payment.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_waiting_read_card, container, false);
        // The field is set only here, so it is non-null only when the view is created again; the
        // old SDK session is then torn down before a new one starts.
        if (mSMPayKernel != null) {
            mSMPayKernel.destroyPaySDK();
        }
        mSMPayKernel = SunmiPayKernel.getInstance();
        // Reading starts only after the connection succeeds, in mConnectCallback, not here.
        mSMPayKernel.initPaySDK(activity, mConnectCallback);

        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText("\u0110ang k\u00ea\u0301t n\u00f4\u0301i thi\u00ea\u0301t bi\u0323");
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        // Stops any pending card read before the SDK is destroyed.
        cancelCheckCard();
        if (mSMPayKernel != null) {
            mSMPayKernel.destroyPaySDK();
        }
        super.onDestroy();
    }

    @Override
    public void showDataCheckPaymentStatus(@Nullable CheckPaymentStatus data, int errorCode, @Nullable String message, boolean isForced) {
        // Only status "1" with a non-null result closes the dialog; any other status or a null
        // result is ignored. The host activity must implement PaymentListener.
        if (null != data && "1".equals(data.getPaymentStatus()) && !isDetached()) {
            ((PaymentListener) activity).onPaymentSuccessfully(null);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> dataParser, boolean isCancel) {

    }

    /** (MCC) swiper cap */
    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> dataParser) {
        // Only a successful, non-empty result returns without re-arming the reader. On a null or
        // error result the reader is armed again, and the close button shown, so the driver can
        // swipe again or leave.
        if (dataParser == null) {
            Toast.makeText(activity, R.string.error_server, Toast.LENGTH_LONG).show();
        } else if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
            mPresenter.setPayRequestId(dataParser.getData().get(0).getTraceId());
            tvMessage.setText("\u0110ang th\u01b0\u0323c hi\u00ea\u0323n giao di\u0323ch. Vui lo\u0300ng ch\u01a1\u0300 k\u00ea\u0301t qua\u0309 trong gi\u00e2y la\u0301t.");
            return;
        } else {
            String text = StringUtils.isEmpty(dataParser.getMessage()) ? getString(R.string.error_network) : dataParser.getMessage();
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
        // Reached on a null or error result: the close button is shown again, because a detected
        // card hides it.
        ivClose.setVisibility(View.VISIBLE);
        checkCard();
    }

    private final SunmiPayKernel.ConnectCallback mConnectCallback = new SunmiPayKernel.ConnectCallback() {
        @Override
        public void onConnectPaySDK() {
            try {
                tvMessage.setText("K\u00ea\u0301t n\u00f4\u0301i tha\u0300nh c\u00f4ng");
                // Copies both reader handles from the kernel. V2 takes precedence in checkCard and
                // cancelCheckCard when it is non-null.
                mReadCardOptV2 = mSMPayKernel.mReadCardOptV2;
                mReadCardOpt = mSMPayKernel.mReadCardOpt;
                checkCard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnectPaySDK() {
        }
    };

    /**
     * Errors, including a missing reader, are printed and swallowed, so onDestroy can call this
     * even if the SDK never connected.
     */
    private void cancelCheckCard() {
        try {
            if (mReadCardOptV2 == null) {
                mReadCardOpt.cancelCheckCard();
            } else {
                mReadCardOptV2.cancelCheckCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkCard() {
        try {
            tvMessage.setText("Vui lo\u0300ng que\u0323t the\u0309 MCC");
            if (mReadCardOptV2 == null) {
                // The three card types are ORed into one bit mask, so a single call listens for
                // magnetic, contactless and chip cards. 60 is passed as the reader's timeout
                // argument.
                int cardType = AidlConstants.CardType.MAGNETIC.getValue()
                        | AidlConstants.CardType.NFC.getValue()
                        | AidlConstants.CardType.IC.getValue();
                mReadCardOpt.checkCard(cardType, mReadCardCallback, 60);
            } else {
                int cardType = AidlConstants.CardType.MAGNETIC.getValue()
                        | AidlConstants.CardType.NFC.getValue()
                        | AidlConstants.CardType.IC.getValue();
                mReadCardOptV2.checkCard(cardType, mCheckCardCallbackV2, 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the reader first, so no further card events arrive while the presenter request is
     * pending. The presenter receives the values in the order surcharge, amount, expiry, name,
     * number.
     */
    private void createPaymentMCC(String cardNumber, String cardName, String expDate) {
        cancelCheckCard();
        mPresenter.getTraceIdMCCSwipeCard( surcharge, moneyFinal, expDate, cardName, cardNumber);
    }

    private void handleResultV1(CardInfo cardInfo) {
        // Reader callbacks arrive off the main thread, so all view changes are posted to the UI
        // thread.
        activity.runOnUiThread(() -> {
            if (cardInfo != null && !TextUtils.isEmpty(cardInfo.track1) && isValidTrack(cardInfo.track1)) {
                tvMessage.setText("\u0110ang th\u01b0\u0323c hi\u00ea\u0323n giao di\u0323ch");
                ivClose.setVisibility(View.GONE);
                // Splits on '^'. For "A^B^CDEFGH", cardNumber = "A", cardName = "B" and expDate =
                // "CDEF". These go to createPaymentMCC in that order.
                String cardInfoArrays[] = cardInfo.track1.split("\\^");
                String cardNumber = cardInfoArrays[0], cardName = cardInfoArrays[1], expDate = cardInfoArrays[2].substring(0, 4);
                createPaymentMCC(cardNumber, cardName, expDate);
            } else {
                // checkCard writes its own prompt, and the next line then replaces it with the
                // failure text.
                checkCard();
                tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
            }
        });
    }

    /**
     * Guards the split in both handlers. "A^B^CDEFGH" gives three parts and a third part of length
     * 6, so it is true; "A^B" or "A^B^CD" is false, which would otherwise cause an index or
     * substring exception.
     */
    private static boolean isValidTrack(String track) {
        String[] parts = track.split("\\^");
        return parts.length >= 3 && parts[2].length() >= 4;
    }

    private void handleResult(Bundle bundle) {
        activity.runOnUiThread(() -> {
            // The V2 reader passes magnetic data in a Bundle under the "TRACK1" key; a null bundle
            // means the read failed or found a card that is not magnetic.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("TRACK1")) && isValidTrack(bundle.getString("TRACK1"))) {
                tvMessage.setText("\u0110ang th\u01b0\u0323c hi\u00ea\u0323n giao di\u0323ch. Vui lo\u0300ng ch\u01a1\u0300 k\u00ea\u0301t qua\u0309 trong gi\u00e2y la\u0301t.");
                ivClose.setVisibility(View.GONE);
                String cardInfoArrays[] = bundle.getString("TRACK1").split("\\^");
                String cardNumber = cardInfoArrays[0], cardName = cardInfoArrays[1], expDate = cardInfoArrays[2].substring(0, 4);
                createPaymentMCC(cardNumber, cardName, expDate);
            } else {
                checkCard();
                tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
            }
        });
    }

    /**
     * V1 callback: a detected card goes through handleResultV1, and an error goes through
     * handleResult with null, which re-arms the reader.
     */
    private final ReadCardCallback mReadCardCallback = new ReadCardCallback.Stub() {
        @Override
        public void onCardDetected(CardInfo cardInfo) {
            handleResultV1(cardInfo);
        }

        @Override
        public void onError(int code, String message) {
            handleResult(null);
        }

        @Override
        public void onStartCheckCard() {

        }
    };

    /**
     * V2 callback: only findMagCard passes data on. Chip, contactless and error results all pass
     * null, which shows the failure text and re-arms the reader.
     */
    private final CheckCardCallbackV2 mCheckCardCallbackV2 = new CheckCardCallbackV2.Stub() {
        @Override
        public void findMagCard(Bundle info) {
            handleResult(info);
        }

        @Override
        public void findICCard(String atr) {
            AppLogger.e("findICCard", atr);
            handleResult(null);
        }

        @Override
        public void findRFCard(String uuid) {
            AppLogger.e("findICCard", uuid);
            handleResult(null);
        }

        @Override
        public void onError(int code, String message) {
            handleResult(null);
        }
    };

}
