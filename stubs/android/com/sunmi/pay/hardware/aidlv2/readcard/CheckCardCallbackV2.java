// Stand-in for the CheckCardCallbackV2 AIDL interface of the Sunmi pay hardware SDK (a device
// library that no package registry serves). It has the callbacks WaitingReadCardFragment implements;
// the card reader stand-in (CardReaderDevice) calls them.
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CheckCardCallbackV2 extends IInterface {

    /** A magnetic card was swiped; the tracks are in the bundle (e.g. "TRACK1"). */
    void findMagCard(Bundle info) throws RemoteException;

    void findICCard(String atr) throws RemoteException;

    void findRFCard(String uuid) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    /** Local binder side, implemented by the app and handed to ReadCardOptV2.checkCard. */
    abstract class Stub extends Binder implements CheckCardCallbackV2 {
        private static final String DESCRIPTOR = "com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
