// Stand-in for the ReadCardCallback AIDL interface of the Sunmi pay hardware SDK (a device library
// that no package registry serves). It has the callbacks WaitingReadCardFragment implements; the
// stand-in device's reader is a V2 one (CardReaderDevice), so nothing here calls them.
package com.sunmi.pay.hardware.aidl.readcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidl.bean.CardInfo;

public interface ReadCardCallback extends IInterface {

    void onCardDetected(CardInfo cardInfo) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    void onStartCheckCard() throws RemoteException;

    /** Local binder side, implemented by the app and handed to ReadCardOpt.checkCard. */
    abstract class Stub extends Binder implements ReadCardCallback {
        private static final String DESCRIPTOR = "com.sunmi.pay.hardware.aidl.readcard.ReadCardCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
