// Stand-in for the TransactionService AIDL interface of the VNPay member (smart POS) app (an
// interface of another app that no package registry serves). The driver app implements it in
// TransVNPayService so the member app can report card transactions. The stand-in does not know the
// member app's transaction codes, so the Stub does not decode incoming transactions; it is the
// local Binder that TransVNPayService returns from onBind.
package com.vnpay.memberapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TransactionService extends IInterface {

    /** Final result of a transaction as JSON. */
    void onTransactionResult(String merchantID, int merchantAction, String resultJson) throws RemoteException;

    /** Progress of a running transaction. */
    void onStep(String merchantID, int step) throws RemoteException;

    abstract class Stub extends Binder implements TransactionService {
        private static final String DESCRIPTOR = "com.vnpay.memberapp.TransactionService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
