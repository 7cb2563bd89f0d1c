// Stand-in for SunmiPayKernel of the Sunmi pay library (a device library that no package registry
// serves). There is no card reader on this device and the stand-in knows no protocol of the pay
// hardware service, so the kernel never connects: initPaySDK reports a lost connection through the
// registered callback and the reader handles stay null. Nothing here produces card data.
package sunmi.paylib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sunmi.pay.hardware.aidl.readcard.ReadCardOpt;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public class SunmiPayKernel {

    private static SunmiPayKernel sInstance;

    /** Reader handles; set only by a connected pay service, so always null here. */
    public ReadCardOpt mReadCardOpt;
    public ReadCardOptV2 mReadCardOptV2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ConnectCallback mConnectCallback;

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
     * Starts connecting to the pay service. The result arrives later on the main thread, as a
     * service connection would: here always onDisconnectPaySDK, since no pay service is reachable.
     */
    public void initPaySDK(Context context, ConnectCallback callback) {
        mConnectCallback = callback;
        mHandler.post(mReportDisconnected);
    }

    /** Releases the session: no callback is reported afterwards. */
    public void destroyPaySDK() {
        mHandler.removeCallbacks(mReportDisconnected);
        mConnectCallback = null;
        mReadCardOpt = null;
        mReadCardOptV2 = null;
    }

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }
}
