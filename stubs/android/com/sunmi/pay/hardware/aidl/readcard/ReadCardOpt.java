// Stand-in for the ReadCardOpt AIDL interface of the Sunmi pay hardware SDK (a device library that
// no package registry serves). Only the calls WaitingReadCardFragment makes; the stand-in device's
// reader is a V2 one (CardReaderDevice), so no implementation exists here.
package com.sunmi.pay.hardware.aidl.readcard;

import android.os.IInterface;
import android.os.RemoteException;

public interface ReadCardOpt extends IInterface {

    /**
     * Waits up to timeout seconds for a card of the given kinds (a mask of
     * AidlConstants.CardType values) and reports it to the callback.
     */
    void checkCard(int cardType, ReadCardCallback callback, int timeout) throws RemoteException;

    void cancelCheckCard() throws RemoteException;
}
