/*
 * Shows a list of Bluetooth devices for the user to pick and returns the chosen one to the caller
 * as an activity result. onCreate builds the list and, after a 100 ms delay, fills it with paired
 * devices, then on API 18 and up starts classic discovery and a 14 second LE scan. The broadcast
 * receiver and the two scan callbacks add the devices they find to the shared bluetoothModels list
 * that backs the RecyclerView adapter. Tapping a device row stops the scans, puts its address and
 * name into the result Intent and finishes. onDestroy cancels pending work and unregisters the
 * receiver.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.annotation.TargetApi;
import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothScannerAdapter;
import vn.vallatec.taxi.driver.data.models.BluetoothModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class DeviceListActivity extends BaseActivity {
    /**
     * Default adapter; it stays null until the delayed setup in onCreate runs, which is why
     * stopScanning and stopScan check it for null.
     */
    private BluetoothAdapter mBtAdapter;
    /**
     * Main-thread handler that runs the delayed setup and the scan timeout; onDestroy clears
     * everything posted to it.
     */
    private Handler handler;
    /**
     * Rows shown by bluetoothScannerAdapter, which holds this same list, so each change here needs
     * a notifyDataSetChanged call before it appears.
     */
    private ArrayList<BluetoothModel> bluetoothModels;
    private BluetoothScannerAdapter bluetoothScannerAdapter;
    /**
     * Set only on API 21 and up; it stays null on older versions or when the adapter returns none,
     * and startScan then skips the LE scan.
     */
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Timeout task that stops the LE scan; startScan replaces it on each call.
     */
    private Runnable runnableStopScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        // Android requires window features to be requested before setContentView; this one lets
        // the progress indicator be toggled during discovery.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_device_list);
        // Listens for devices found by classic discovery and for the end of discovery; the
        // receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);

        handler = new Handler(Looper.getMainLooper());

        bluetoothModels = new ArrayList<>();
        bluetoothScannerAdapter = new BluetoothScannerAdapter(bluetoothModels);

        RecyclerView rvDevicesBluetooth = (RecyclerView) findViewById(R.id.rvDevicesBluetooth);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvDevicesBluetooth.setLayoutManager(mLayoutManager);
        rvDevicesBluetooth.setHasFixedSize(true);
        rvDevicesBluetooth.setAdapter(bluetoothScannerAdapter);
        rvDevicesBluetooth.addOnItemTouchListener(new RecyclerTouchListener(this, rvDevicesBluetooth, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, final int position) {
                // Only device rows (type 2) can be selected
                if (position >= 0 && position < bluetoothModels.size() && bluetoothModels.get(position).getType() == 2) {
                    // Scanning is stopped before the result is returned, so discovery does not
                    // keep running after the picker closes.
                    stopActivityScanning(DeviceListActivity.this);
                    BluetoothModel bluetoothModel = bluetoothModels.get(position);

                    String extra = "";
                    // BLE devices get a ",1" suffix on the address, so 00:11:22:33:44:55 becomes
                    // 00:11:22:33:44:55,1; classic devices keep the bare address.
                    extra = bluetoothModel.isBLE() ? ",1" : "";

                    // Create the result Intent and include the MAC address
                    Intent intent = new Intent();
                    intent.putExtra(Constants.EXTRA_DEVICE_ADDRESS, bluetoothModel.getMacAddress() + extra);
                    intent.putExtra(Constants.EXTRA_DEVICE_NAME, bluetoothModel.getName());

                    // Set result and finish this Activity
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));

        Button btnScan = (Button) findViewById(R.id.button_scan);
        // A manual scan restarts classic discovery only, and the button is hidden so it cannot be
        // pressed again.
        btnScan.setOnClickListener(v -> {
            doDiscovery();
            v.setVisibility(View.GONE);
        });

        // The adapter lookup and the list filling run 100 ms after onCreate, on the main thread;
        // until then mBtAdapter is null.
        handler.postDelayed(() -> {
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();

            if (Build.VERSION.SDK_INT >= 21) {
                mBluetoothLeScanner = mBtAdapter
                        .getBluetoothLeScanner();
            }

            Set<BluetoothDevice> bondedDevices = mBtAdapter.getBondedDevices();

            // The list starts with a (true, 1) row, then the paired devices, or a single row built
            // from 3 when none are paired, then a (false, 1) row; found devices are appended after
            // that.
            bluetoothModels.add(new BluetoothModel(true, 1));
            if (bondedDevices.size() > 0) {
                for (BluetoothDevice bondedDevice : bondedDevices) {
                    BluetoothModel pairedDevice = new BluetoothModel(bondedDevice.getName(),
                            bondedDevice.getAddress(), isBLEDevice(bondedDevice), true);
                    bluetoothModels.add(pairedDevice);
                }
            } else {
                bluetoothModels.add(new BluetoothModel(3));
            }
            bluetoothModels.add(new BluetoothModel(false, 1));

            bluetoothScannerAdapter.notifyDataSetChanged();

            // On API 18 and up the LE scan and classic discovery start together; below 18 nothing
            // starts until the scan button is pressed.
            if (Build.VERSION.SDK_INT >= 18) {
                startScan();
                doDiscovery();
            }
        }, 100);

    }


    @Override
    public void onDestroy() {
        // Drops the pending delayed setup, then stops discovery, the LE scan and the pending
        // timeout so none of them outlives the activity.
        handler.removeCallbacksAndMessages(null);
        stopScanning();
        unregisterReceiver(mReceiver);
        super.onDestroy();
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
                BluetoothModel bluetoothModel = new BluetoothModel(device.getName(), device.getAddress(), isBLEDevice(device), false);
                // contains relies on BluetoothModel's equals, so a device already listed under an
                // equal model is not added a second time.
                if (!bluetoothModels.contains(bluetoothModel)) {
                    bluetoothModels.add(bluetoothModel);
                    bluetoothScannerAdapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Discovery has ended, so the progress indicator and the title set in doDiscovery
                // are reset.
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.app_name);
            }
        }
    };

    /**
     * Shows the progress indicator, then restarts classic discovery, cancelling a pass already
     * running so a fresh one begins; results arrive through mReceiver.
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
     * LE callback used on API 18 to 20; it keeps only named devices with a signal of at least -60
     * dBm, so -55 is kept and -70 is dropped.
     */
    @TargetApi(18)
    @RequiresPermission(android.Manifest.permission.BLUETOOTH)
    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             byte[] scanRecord) {
            try {
                String name = device.getName();
                if (StringUtils.isEmpty(name)) return;
                // Ignore furthest.
                if (rssi >= -60) {
                    final BluetoothModel bluetoothModel = new BluetoothModel(device.getName(), device.getAddress(), true, true);
                    // The list is changed on the UI thread, the same thread on which the adapter
                    // reads it.
                    runOnUiThread(() -> {
                        int index = bluetoothModels.indexOf(bluetoothModel);

                        if (index >= 0) {
                            // A device that is already listed is marked as BLE rather than added
                            // again.
                            if (bluetoothModel.isBLE()) bluetoothModels.get(index).setBLE(true);
                        } else {
                            bluetoothModels.add(bluetoothModel);
                        }
                    });
                }
            } catch (Exception ignored) {

            }
            // This is queued after the list change above, so on the UI thread the refresh runs
            // after the add.
            runOnUiThread(() -> bluetoothScannerAdapter.notifyDataSetChanged());
        }
    };

    /**
     * LE callback used on API 21 and up; it keeps only named devices that advertise at least one
     * service UUID, applies no signal threshold, and merges them into the list the same way as
     * mLeScanCallback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresPermission(android.Manifest.permission.BLUETOOTH)
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType,
                                 ScanResult result) {
            try {
                if (StringUtils.isEmpty(result.getDevice().getName())
                        || result.getScanRecord() == null
                        || result.getScanRecord().getServiceUuids() == null
                        || result.getScanRecord().getServiceUuids().size() == 0)
                    return;
                final BluetoothModel bluetoothModel = new BluetoothModel(result.getDevice()
                        .getName(), result.getDevice().getAddress(), true, true);
                int index = bluetoothModels.indexOf(bluetoothModel);

                if (index >= 0) {
                    if (bluetoothModel.isBLE())
                        bluetoothModels.get(index).setBLE(true);
                } else {
                    bluetoothModels.add(bluetoothModel);
                }
                runOnUiThread(() -> bluetoothScannerAdapter.notifyDataSetChanged());
            } catch (Exception ignored) {

            }
        }
    };

    @RequiresPermission(android.Manifest.permission.BLUETOOTH_ADMIN)
    public void startScan() {
        // A new stop task is created on each call and posted to end the scan after 14000 ms, that
        // is 14 seconds.
        runnableStopScan = () -> stopScan();
        if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 21) {
            // Stopping the same callback before starting it again lets a repeated call restart the
            // scan instead of registering the callback twice.
            mBtAdapter.stopLeScan(mLeScanCallback);
            mBtAdapter.startLeScan(mLeScanCallback);
        } else if (Build.VERSION.SDK_INT >= 21) {
            if (mBluetoothLeScanner == null) return;
            mBluetoothLeScanner.stopScan(mScanCallback);
            mBluetoothLeScanner.startScan(mScanCallback);
        } else {
            // Below API 18 there is no LE scan, so no timeout is posted.
            return;
        }
        handler.removeCallbacks(runnableStopScan);
        handler.postDelayed(runnableStopScan, 14000);
    }

    @RequiresPermission(android.Manifest.permission.BLUETOOTH_ADMIN)
    public void stopScan() {
        try {
            if (mBtAdapter == null || handler == null)
                return;
            if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 21) {
                handler.removeCallbacks(runnableStopScan);
                mBtAdapter.stopLeScan(mLeScanCallback);
            } else if (Build.VERSION.SDK_INT >= 21 && mBluetoothLeScanner != null) {
                handler.removeCallbacks(runnableStopScan);
                mBluetoothLeScanner.stopScan(mScanCallback);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Static helper the item click listener calls to stop scanning on the given activity.
     */
    private static void stopActivityScanning(final DeviceListActivity deviceListActivity) {
        deviceListActivity.stopScanning();
    }

    /**
     * Cancels the timeout, classic discovery and the LE scan; it can run before setup has finished
     * because each step checks for null first.
     */
    private void stopScanning() {
        if (handler != null && runnableStopScan != null) {
            handler.removeCallbacks(runnableStopScan);
        }
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
            stopScan();
        }
    }

    /**
     * True only on API 18 and up for devices that report LE or dual mode; classic devices, and
     * every device on older API levels, give false.
     */
    public static boolean isBLEDevice(BluetoothDevice d) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (d.getType() == BluetoothDevice.DEVICE_TYPE_LE || d.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                return true;
            }
        }
        return false;
    }
}
