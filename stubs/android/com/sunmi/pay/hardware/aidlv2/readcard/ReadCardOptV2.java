// Stand-in for the ReadCardOptV2 AIDL interface of the Sunmi pay hardware SDK (a device library
// that no package registry serves). Only the calls WaitingReadCardFragment makes; the card reader
// stand-in (CardReaderDevice) implements it.
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.IInterface;
import android.os.RemoteException;

public interface ReadCardOptV2 extends IInterface {

    /**
     * Waits up to timeout seconds for a card of the given kinds (a mask of
     * AidlConstants.CardType values) and reports it to the callback.
     */
    void checkCard(int cardType, CheckCardCallbackV2 callback, int timeout) throws RemoteException;

    void cancelCheckCard() throws RemoteException;
}
