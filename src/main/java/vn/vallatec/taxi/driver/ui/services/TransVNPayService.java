/*
 * Bound service that hands callers a TransactionService stub whose callbacks receive payment
 * transaction results. onTransactionResult checks that the result is JSON, then reads a
 * comma-separated tracking record from preferences and stores the raw result under one of two
 * preference keys chosen by that record's second field. onStep only logs progress. DataManager is
 * injected in onCreate, before any client can bind.
 */
package vn.vallatec.taxi.driver.ui.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.vnpay.memberapp.TransactionService;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.component.DaggerServiceComponent;
import vn.vallatec.taxi.driver.di.component.ServiceComponent;
import vn.vallatec.taxi.driver.di.module.ServiceModule;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class TransVNPayService extends Service {

    public TransVNPayService() {
    }

    @Inject
    public DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate always runs before onBind, so dataManager is set before any callback can
        // arrive.
        ServiceComponent mServiceComponent = DaggerServiceComponent.builder()
                .serviceModule(new ServiceModule(this))
                .applicationComponent(((MainApp) getApplicationContext()).getComponent())
                .build();
        mServiceComponent.inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance.
        return mBinder;
    }

    /**
     * Calls coming from another process run on binder threads, not the main thread.
     */
    private final Binder mBinder = new TransactionService.Stub() {

        @Override
        public void onTransactionResult(String merchantID, int merchantAction, String resultJson) {
            try {
                // throws if the result is not valid JSON
                new JSONObject(resultJson);
                // The second comma-separated field selects the key: for "a,6" the type is 6. A
                // record with one field or a non-numeric second field throws, and nothing is
                // stored.
                String cache = dataManager.getPreferStore().getTrackingStartSmartPOS();
                AppLogger.e("TransVNPayService", "onTransactionResult: cache = " + cache, new Object[0]);
                if (!StringUtils.isEmpty(cache)) {//Lưu kết quả SmartPOS
                    String[] c = cache.split(",");
                    int type = Integer.parseInt(c[1]);
                    // Types 3 and 6 share one key, 13 uses another, and any other type stores
                    // nothing.
                    if (type == 3 || type == 6) {
                        dataManager.getPreferStore().setEndPaymentSmartPos(resultJson);
                        AppLogger.e("TransVNPayService", "onTransactionResult: Luu 1", new Object[0]);
                    } else if (type == 13) {//MCC
                        dataManager.getPreferStore().setEndPaymentSmartPosMCC(resultJson);
                        AppLogger.e("TransVNPayService", "onTransactionResult: Luu 2", new Object[0]);
                    }
                }
            } catch (Exception e) {
                // Invalid JSON or a malformed record ends up here; nothing is stored, and the
                // final log line still runs.
                e.printStackTrace();
                AppLogger.e("TransVNPayService", e.toString(), new Object[0]);
            }
            // Logged on every call, whether or not a result was stored.
            AppLogger.e("TransVNPayService", "onTransactionResult: merchantID = " + merchantID + ";merchantAction = " + merchantAction + "; resultJson = " + resultJson, new Object[0]);
        }

        @Override
        public void onStep(String merchantID, int step) {
            // Step updates are logged only; no state changes.
            AppLogger.e("TransVNPayService", "onStep: merchantID = " + merchantID + "; step = " + step, new Object[0]);
        }
    };
}
