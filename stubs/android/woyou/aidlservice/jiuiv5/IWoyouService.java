// Stand-in for the IWoyouService AIDL interface of the built-in printer service on woyou/Sunmi
// terminals (a device service interface that no package registry serves). Only the calls PosUtil
// makes. The printer stand-in (PrinterService) is bound in the app's process, so asInterface hands
// out its local object; a remote binder gets a proxy whose calls fail with RemoteException, because
// the stand-in does not know the remote service's transaction codes.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    /** Sends raw ESC/POS bytes to the printer. */
    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    /** Feeds the given number of lines. */
    void lineWrap(int n, ICallback callback) throws RemoteException;

    /** 0 left, 1 center, 2 right. */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder from bindService: the local object, or a proxy. */
        public static IWoyouService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IWoyouService) {
                return (IWoyouService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IWoyouService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private RemoteException unsupported() {
                return new RemoteException("Printer service protocol is not available in this build");
            }

            @Override
            public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
                throw unsupported();
            }

            @Override
            public void lineWrap(int n, ICallback callback) throws RemoteException {
                throw unsupported();
            }

            @Override
            public void setAlignment(int alignment, ICallback callback) throws RemoteException {
                throw unsupported();
            }

            @Override
            public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
                throw unsupported();
            }
        }
    }
}
