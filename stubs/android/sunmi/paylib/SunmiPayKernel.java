// Stand-in for SunmiPayKernel of the Sunmi pay library (a device library that no package registry
// serves). It binds the device's pay hardware service (sunmi.intent.action.PAY_HARDWARE in
// com.sunmi.pay.hardware_v3) and, once connected, hands out its card reader. The only service it knows
// is the card reader stand-in (com.sunmi.pay.hardware.CardReaderDevice), whose reader is a V2 one; on a
// device without the service the kernel reports a lost connection and the reader handles stay null.
package sunmi.paylib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sunmi.pay.hardware.CardReaderDevice;
import com.sunmi.pay.hardware.aidl.readcard.ReadCardOpt;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public class SunmiPayKernel {

    private static SunmiPayKernel sInstance;

    /** Reader handles; set by the connected pay service (the stand-in device has a V2 reader only). */
    public ReadCardOpt mReadCardOpt;
    public ReadCardOptV2 mReadCardOptV2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ConnectCallback mConnectCallback;
    private Context mContext;
    /** The bind of the current session, or null. */
    private ServiceConnection mConnection;

    private final Runnable mReportDisconnected = new Runnable() {
        @Override
        public void run() {
            ConnectCallback callback = mConnectCallback;
            if (callback != null) {
                callback.onDisconnectPaySDK();
            }
        }
    };

    public static SunmiPayKernel getInstance() {
        if (sInstance == null) {
            sInstance = new SunmiPayKernel();
        }
        return sInstance;
    }

    /**
     * Starts connecting to the pay service. The result arrives later on the main thread, as the
     * service connection reports it: onConnectPaySDK with the reader handles set, or onDisconnectPaySDK.
     */
    public void initPaySDK(Context context, ConnectCallback callback) {
        mConnectCallback = callback;
        mContext = context.getApplicationContext();
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (mConnection != this) return; // released meanwhile
                if (!(service instanceof CardReaderDevice)) {
                    mReportDisconnected.run();
                    return;
                }
                mReadCardOptV2 = (CardReaderDevice) service;
                mConnectCallback.onConnectPaySDK();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (mConnection != this) return;
                mReadCardOptV2 = null;
                mReportDisconnected.run();
            }
        };
        Intent intent = new Intent(CardReaderDevice.ACTION).setPackage(CardReaderDevice.PACKAGE);
        if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            mConnection = null;
            mHandler.post(mReportDisconnected);
        }
    }

    /** Releases the session: no callback is reported afterwards. */
    public void destroyPaySDK() {
        mHandler.removeCallbacks(mReportDisconnected);
        if (mConnection != null) mContext.unbindService(mConnection);
        mConnection = null;
        mConnectCallback = null;
        mReadCardOpt = null;
        mReadCardOptV2 = null;
    }

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }
}
