/*
 * Drives a receipt printer exposed as a bound Android service through the IWoyouService AIDL
 * interface. connectPrinterService binds to that service only when the is_smart_pos boolean
 * resource is true. The binder arrives later in connService, which stores it in woyouService.
 * Every print method checks woyouService first and shows a toast and returns when it is null, so
 * calls made before the connection completes, or after it drops, print nothing. The bound flag
 * tracks the bind call separately from the binder, so disconnectPrinterService can still unbind
 * after the service has dropped.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import vn.vallatec.taxi.driver.R;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PosUtil {

    /**
     * Escape byte that opens the ESC/POS commands built by alignCenter and init_printer.
     */
    public static final byte ESC = 0x1B;
    private IWoyouService woyouService;
    /**
     * True when the last bindService call succeeded; onServiceDisconnected does not clear it, so
     * the binding is still released later by disconnectPrinterService.
     */
    private boolean bound;
    private final Context context;

    public PosUtil(Context context) {
        this.context = context;
    }

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs on the main thread some time after bindService returns, so isConnect stays
            // false until this callback fires.
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    public static byte[] alignCenter() {
        // ESC a 1 is the ESC/POS select-justification command, where 1 means centered.
        return new byte[]{ESC, 0X61, 1};
    }

    public static byte[] init_printer() {
        // ESC @ is the ESC/POS command that resets the printer to its initial settings.
        return new byte[]{ESC, 0X40};
    }

    private static final String SERVICE＿PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE＿ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    /**
     * connect printer service
     */
    public void connectPrinterService() {
        // Without this flag nothing is bound, woyouService stays null and every print call only
        // shows the toast.
        boolean isSmart = context.getResources().getBoolean(R.bool.is_smart_pos);
        if (isSmart) {
            // Releases any earlier binding first, so calling this twice does not leave two
            // bindings on connService.
            disconnectPrinterService();
            Intent intent = new Intent();
            intent.setPackage(SERVICE＿PACKAGE);
            intent.setAction(SERVICE＿ACTION);
            // Starting the service as well as binding it keeps it running on its own, not only
            // while bound.
            context.startService(intent);
            bound = context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
        }
    }

    public void disconnectPrinterService() {
        // Unbinds only while bound, because unbindService throws for a connection that is not
        // bound.
        if (bound) {
            context.unbindService(connService);
            bound = false;
            woyouService = null;
        }
    }

    /**
     * send esc cmd
     */
    public void initPrinter() {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            woyouService.sendRAWData(PosUtil.init_printer(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnect() {
        // Reports whether the binder has arrived, not whether bindService was called.
        return woyouService != null;
    }

    public void print3Line() {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Feeds three blank lines, with no result callback.
            woyouService.lineWrap(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap) {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Alignment 1 centers the bitmap; a RemoteException in any of these three calls skips
            // the remaining ones.
            woyouService.setAlignment(1, null);
            woyouService.printBitmap(bitmap, null);
            woyouService.lineWrap(1, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * send RAW data
     */
    public void sendRawData(byte[] data) {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            woyouService.sendRAWData(data, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
