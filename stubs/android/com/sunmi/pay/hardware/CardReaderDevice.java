// Stand-in for the card reader of a Sunmi pay terminal, as its pay hardware service
// (sunmi.intent.action.PAY_HARDWARE in com.sunmi.pay.hardware_v3) serves it on the device: a device,
// not part of the app. The host puts it on the device and SunmiPayKernel binds to it; the bound binder
// is the reader itself (V2 interface). A card check waits until the host presents a card (its track 1)
// or a failed read, and reports that once to the check's callback, as the reader's callbacks take it.
package com.sunmi.pay.hardware;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public class CardReaderDevice extends Binder implements ReadCardOptV2 {

    public static final String ACTION = "sunmi.intent.action.PAY_HARDWARE";
    public static final String PACKAGE = "com.sunmi.pay.hardware_v3";

    /** The callback of the card check under way, or null when the reader waits for nothing. */
    private CheckCardCallbackV2 mCallback;
    private int mCardTypes;

    @Override
    public synchronized void checkCard(int cardType, CheckCardCallbackV2 callback, int timeout) {
        mCardTypes = cardType;
        mCallback = callback;
    }

    @Override
    public synchronized void cancelCheckCard() {
        mCallback = null;
    }

    /**
     * A magnetic card is swiped with the given track 1; it is reported to the card check waiting
     * for one, which then ends. Returns false when no check was waiting for a magnetic card.
     */
    public boolean swipe(String track1) throws RemoteException {
        CheckCardCallbackV2 callback = take(AidlConstants.CardType.MAGNETIC.getValue());
        if (callback == null) return false;
        Bundle info = new Bundle();
        info.putString("TRACK1", track1);
        callback.findMagCard(info);
        return true;
    }

    /** The card could not be read: the error ends the card check under way. Returns false when there was none. */
    public boolean failRead(int code, String message) throws RemoteException {
        CheckCardCallbackV2 callback = take(~0);
        if (callback == null) return false;
        callback.onError(code, message);
        return true;
    }

    private synchronized CheckCardCallbackV2 take(int cardType) {
        if (mCallback == null || (mCardTypes & cardType) == 0) return null;
        CheckCardCallbackV2 callback = mCallback;
        mCallback = null;
        return callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
