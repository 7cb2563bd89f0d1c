/*
 * Shows a picker of Bluetooth devices and returns the chosen one to the caller. The list shared
 * with BluetoothScannerAdapter is built in this order: a paired header, the paired devices or a
 * "none" row, a second header, then whatever classic discovery and the BLE scan callbacks find.
 * Setup is deferred 100 ms onto the main-thread handler. The BLE scan is stopped after 14 seconds,
 * and both scans stop when a device is picked or the activity is destroyed. Picking a device row
 * returns its address, with a ",1" suffix for BLE, as the activity result.
 */
package vn.vallatec.taxi.driver.bluetooth;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.RequiresPermission;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BluetoothModel;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

/**
 * Lists any paired devices and devices detected in the area after discovery.
 * When a device is chosen by the user, the MAC address of the device is sent
 * back to the parent Activity in the result Intent.
 */
public class DeviceListActivity extends FragmentActivity {
    /**
     * Main-looper handler for the deferred setup and the timed BLE scan stop; onDestroy clears all
     * its pending work.
     */
    public Handler handler;

    @Inject
    public DataManager dataManager;

    /**
     * Member fields
     */
    private BluetoothAdapter mBtAdapter;

    /**
     * Newer devices BLE
     */
    private BluetoothLeScanner mBluetoothLeScanner;
    private BluetoothScannerAdapter bluetoothScannerAdapter;
    /**
     * Backing list shared with the adapter; every change must be followed by notifyDataSetChanged
     * for the rows to update.
     */
    private ArrayList<BluetoothModel> bluetoothModels;

    /**
     * Posted 14 s after a BLE scan starts to end it; removed when scanning is stopped early.
     */
    private Runnable runnableStopScan;

    /**
     * Cancels a discovery already running, so each call starts a fresh one; mReceiver resets the
     * title when it ends.
     */
    private void doDiscovery() {
        setProgressBarIndeterminateVisibility(true);
        setTitle("Scanning for devices...");

        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }

        mBtAdapter.startDiscovery();
    }

    /**
     * Lists each device that classic discovery finds, and clears the scanning state when the
     * discovery ends.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BluetoothModel model = new BluetoothModel(device.getName(), device.getAddress(), isBLEDevice(device), false);
                // Relies on BluetoothModel equality to skip devices already listed, such as paired
                // ones or ones the BLE scan added.
                if (!bluetoothModels.contains(model)) {
                    bluetoothModels.add(model);
                    bluetoothScannerAdapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.app_name);
            }
        }
    };

    @TargetApi(18)
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    private final BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    AppLogger.e("LOG_BLE ", "BLE " + device.getAddress() + "  RSSI " + rssi);
                    runOnUiThread(() -> {
                    try {
                        if (StringUtils.isEmpty(device.getName())) {
                            return;
                        }
                        // only devices with a strong enough signal are listed
                        int compared = -60;
                        // RSSI is in dBm, so e.g. -55 passes and -72 is dropped; nameless devices
                        // were already skipped above.
                        if (rssi >= compared) {
                            BluetoothModel model = new BluetoothModel(device.getName(), device.getAddress(), true, true);
                            // indexOf uses BluetoothModel equality, so a device already listed,
                            // e.g. from classic discovery, is marked BLE instead of being added
                            // twice.
                            int index = getBluetoothModels(DeviceListActivity.this).indexOf(model);
                            if (index < 0) {
                                getBluetoothModels(DeviceListActivity.this).add(model);
                            } else {
                                if (model.isBLE()) {
                                    ((BluetoothModel) getBluetoothModels(DeviceListActivity.this).get(index)).setBLE(true);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // The callback can arrive off the main thread, so the list update and the
                    // refresh are posted to the UI thread.
                    getScannerAdapter(DeviceListActivity.this).notifyDataSetChanged();
                    });
                }
            };

    @TargetApi(21)
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                // Only devices that have a name and advertise at least one service UUID are
                // listed; others are ignored.
                if (!StringUtils.isEmpty(result.getDevice().getName()) && result.getScanRecord() != null && result.getScanRecord().getServiceUuids() != null && result.getScanRecord().getServiceUuids().size() != 0) {
                    AppLogger.e("LOG_BLE ", "BLE21 Name: " + result.getDevice().getName() + " Address: " + result.getDevice().getAddress());
                    BluetoothModel model = new BluetoothModel(
                            result.getDevice().getName(),
                            result.getDevice().getAddress(),
                            true, true);
                    int index = getBluetoothModels(DeviceListActivity.this).indexOf(model);
                    if (index < 0) {
                        // Unlike the legacy callback, the list is changed here on the callback's
                        // own thread, and only the refresh is posted to the UI thread.
                        getBluetoothModels(DeviceListActivity.this).add(model);
                    } else {
                        if (model.isBLE()) {
                            ((BluetoothModel) getBluetoothModels(DeviceListActivity.this).get(index)).setBLE(true);
                        }
                    }
                    runOnUiThread(() -> getScannerAdapter(DeviceListActivity.this).notifyDataSetChanged());
                }
            } catch (Exception ignored) {
            }
        }
    };


    /**
     * Marks a device as BLE when its type is dual-mode or LE; on API levels below 18 getType is
     * not called and the result is false.
     */
    public static boolean isBLEDevice(BluetoothDevice device) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL || device.getType() == BluetoothDevice.DEVICE_TYPE_LE);
    }

    /**
     * Raw ArrayList, so callers cast each element to BluetoothModel.
     */
    public static ArrayList getBluetoothModels(DeviceListActivity activity) {
        return activity.bluetoothModels;
    }

    public static void stopActiveScanning(DeviceListActivity activity) {
        activity.stopScanning();
    }

    public static BluetoothScannerAdapter getScannerAdapter(DeviceListActivity activity) {
        return activity.bluetoothScannerAdapter;
    }

    /**
     * Works before the deferred setup has run: with no adapter yet, only the pending stop task is
     * removed.
     */
    private void stopScanning() {
        if (this.handler != null && this.runnableStopScan != null) {
            this.handler.removeCallbacks(this.runnableStopScan);
        }
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
            stopScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((MainApp) getApplication()).getComponent())
                .build().inject(this);

        // Setup the window
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_device_list);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered here and unregistered in onDestroy; found devices and the end of discovery
        // reach mReceiver.
        registerReceiver(mReceiver, filter);
        this.handler = new Handler(Looper.getMainLooper());
        bluetoothModels = new ArrayList<>();
        // The adapter wraps this same list instance, so later adds only need a notify.
        bluetoothScannerAdapter = new BluetoothScannerAdapter(bluetoothModels);
        RecyclerView rvDevicesBluetooth = (RecyclerView) findViewById(R.id.rvDevicesBluetooth);
        rvDevicesBluetooth.setLayoutManager(new LinearLayoutManager(this));
        rvDevicesBluetooth.setHasFixedSize(true);
        rvDevicesBluetooth.setAdapter(bluetoothScannerAdapter);
        rvDevicesBluetooth.addOnItemTouchListener(new RecyclerTouchListener(DeviceListActivity.this, rvDevicesBluetooth, new RecyclerItemClickListener() {
            public void onRecyclerItemClick(View view, int i) {
                // Ignores positions outside the list, e.g. a tap on a row that is no longer there.
                if (i < 0 || i >= DeviceListActivity.getBluetoothModels(DeviceListActivity.this).size()) {
                    return;
                }
                BluetoothModel model = (BluetoothModel) DeviceListActivity.getBluetoothModels(DeviceListActivity.this).get(i);
                // Only device rows (type 2) can be picked; headers and the empty notice ignore
                // taps, as does the device whose name matches the fixed string below.
                if (model.getType() == 2) {
                    if ("InnerPrinter".equalsIgnoreCase(model.getName())) {
                        return;
                    }
                    // Stops the BLE scan and discovery before the result is returned.
                    DeviceListActivity.stopActiveScanning(DeviceListActivity.this);
                    Intent intent = new Intent();
                    String isBle = "";
                    if (model.isBLE()) {
                        // For example, a BLE device with address X is returned as "X,1"; a classic
                        // device is returned as plain "X".
                        isBle = ",1";
                    }
                    intent.putExtra(Constants.EXTRA_DEVICE_ADDRESS, model.getMacAddress() + isBle);
                    intent.putExtra(Constants.EXTRA_DEVICE_NAME, model.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            public void onRecyclerItemLongClick(View view, int i) {
            }
        }));

        Button button_scan = (Button) findViewById(R.id.button_scan);
        BackgroundManager.updateDefaultBackgroundButton(button_scan, dataManager.getCacheDataModel().getColorButtonDefault());
        button_scan.setOnClickListener(view -> {
                    doDiscovery();
                    // The button hides after one press, so it can start discovery only once.
                    view.setVisibility(View.GONE);
                }
        );

        // Adapter, paired list and scans are set up 100 ms later on the main handler; until then
        // mBtAdapter is null, which stopScanning and stopScan check for.
        handler.postDelayed(() -> {

            mBtAdapter = BluetoothAdapter.getDefaultAdapter();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();
            }

            // Get a set of currently paired devices
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

            // First header, with isPair true, renders as "Paired device".
            bluetoothModels.add(new BluetoothModel(true, 1));
            // If there are paired devices, add each one to the list
            if (pairedDevices.size() > 0) {

                for (BluetoothDevice device : pairedDevices) {
                    BluetoothModel model = new BluetoothModel(device.getName(), device.getAddress(), isBLEDevice(device), true);
                    bluetoothModels.add(model);
                }
            } else {
                // With no paired devices, a type 3 row takes their place and renders as "No
                // devices found".
                bluetoothModels.add(new BluetoothModel(3));
            }

            // Second header, with isPair false; devices found by the scans are appended after it.
            bluetoothModels.add(new BluetoothModel(false, 1));
            bluetoothScannerAdapter.notifyDataSetChanged();
            startScan();
            doDiscovery();
        }, 100);
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Drops the deferred setup and the timed stop if they have not run yet, before the
            // scans are stopped.
            this.handler.removeCallbacksAndMessages(null);
        }
        stopScanning();
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }


    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public void startScan() {
        this.runnableStopScan = DeviceListActivity.this::stopScan;
        // API 18 to 20 use the adapter's LE scan and API 21 and up use BluetoothLeScanner. Below
        // 18, no BLE scan runs and no stop timer is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Stopping first makes a repeated call restart the scan with the same callback.
            mBtAdapter.stopLeScan(mLeScanCallback);
            mBtAdapter.startLeScan(mLeScanCallback);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            if (mBluetoothLeScanner == null) {
                return;
            }
            mBluetoothLeScanner.stopScan(mScanCallback);
            mBluetoothLeScanner.startScan(mScanCallback);
        }
        handler.removeCallbacks(runnableStopScan);
        // The BLE scan runs for at most 14000 ms (14 seconds) unless it is stopped sooner.
        handler.postDelayed(runnableStopScan, 14000);
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public void stopScan() {
        try {
            // Does nothing before the deferred setup has created the adapter; otherwise it takes
            // the same API branch as startScan and cancels the pending timer.
            if (mBtAdapter != null && this.handler != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    handler.removeCallbacks(this.runnableStopScan);
                    mBtAdapter.stopLeScan(mLeScanCallback);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mBluetoothLeScanner != null) {
                    handler.removeCallbacks(this.runnableStopScan);
                    mBluetoothLeScanner.stopScan(mScanCallback);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
