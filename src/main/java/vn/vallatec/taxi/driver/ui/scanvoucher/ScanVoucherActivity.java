/*
 * Screen where a driver scans a voucher QR code for a trip, using the camera scanner view, and
 * sends it to the presenter for validation. A scan first stops the camera. Codes matching a
 * voucher already in the list passed in are refused, and other codes are checked against the
 * server along with the trip id. The presenter's reply arrives in showDataCheckVoucher. There, a
 * valid voucher is returned to the caller as the activity result, the respcode "02" asks for a PIN
 * and checks again, and any other outcome offers a rescan or closes the screen. The flash and
 * front/back camera buttons are handled in onClick.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.data.models.VoucherParser.Voucher;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ScanVoucherActivity extends BaseActivity implements ZXingScannerView.ResultHandler,
                                                                View.OnClickListener,
                                                                ScanVoucherContract.View {


    @Inject
    public ScanVoucherContract.Presenter<ScanVoucherContract.View> presenter;

    private ZXingScannerView scannerView;
    private ImageView ivFlash;

    /**
     * Vouchers passed in by the caller. A scanned code equal to any of their qrdata values is
     * refused. May be null.
     */
    private ArrayList<Voucher> lastVoucher;
    
    /**
     * Tracks which camera is running so the switch button toggles. Reset to false whenever the
     * default camera is restarted in onResume.
     */
    private boolean isCameraFront = false;

    /**
     * Trip id from the "trip_id" extra. Sent with every voucher check.
     */
    private String requestId;

    /**
     * Shows the progress dialog before the request. showDataCheckVoucher hides it when any reply
     * arrives, including a failure.
     */
    private void checkVoucher(String qrData, String pinCode) {
        showProgressDialog();
        presenter.checkVoucher(qrData, pinCode, requestId);
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when the device has none.
     */
    private int getFrontFacingCameraId() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * On Lollipop and later, delegates to ScanVoucherV21Activity.newIntent. Otherwise it builds an
     * intent for this activity carrying the extras that onCreate reads.
     */
    public static Intent newIntent(Context context, String requestId, ArrayList<Voucher> lastVoucher) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ScanVoucherV21Activity.newIntent(context, requestId, lastVoucher);
        } else {
            Intent intent = new Intent(context, ScanVoucherActivity.class);
            intent.putExtra("trip_id", requestId);
            intent.putExtra("last_voucher", lastVoucher);
            return intent;
        }
    }

    /**
     * Asks for a PIN in a dialog that cannot be cancelled by touching outside it. The trimmed
     * input must have at least 4 characters: "12 34" trims to 5 characters and passes, while "123"
     * shows a toast and keeps the dialog open. Cancel finishes the activity.
     */
    private void requirePINCode(final String qrCode) {
        //show dialog input pinCode
        EditText editText = new EditText(this);
        editText.setHint(R.string.enter_voucher_code);
        editText.setGravity(Gravity.CENTER);
        new MaterialDialog.Builder(this)
                .title(R.string.voucher_code)
                .customView(editText, false)
                .positiveText(R.string.btn_agree)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .autoDismiss(false)
                .cancelable(false)
                .showListener(dialog -> {
                    editText.requestFocus();
                    KeyboardUtils.showKeyboard(editText, ScanVoucherActivity.this);
                })
                .onPositive((dialog, which) -> {
                    if (editText.getText().toString().trim().length() >= 4) {
                        dialog.dismiss();
                        checkVoucher(qrCode, editText.getText().toString().trim());
                    } else {
                        Toast.makeText(ScanVoucherActivity.this, "Ma\u0303 PIN kh\u00f4ng h\u01a1\u0323p l\u00ea\u0323 ho\u0103\u0323c ch\u01b0a \u0111u\u0309 ky\u0301 t\u01b0\u0323!", Toast.LENGTH_SHORT).show();
                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    @Override
    public void handleResult(Result result) {
        // Stops the camera so that no further results arrive while a dialog or request is pending.
        // Each path that continues scanning restarts it and sets the handler again.
        scannerView.stopCamera();
        String barcode = result.getText();
        if(lastVoucher != null) {
            for(Voucher voucher : lastVoucher) {
                // The comparison ignores case, so "abc" matches a stored "ABC".
                if(barcode.equalsIgnoreCase(voucher.getQrdata())) {
                    new MaterialDialog.Builder(this)
                            .content("Voucher \u0111a\u0303 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng. B\u1ea1n mu\u1ed1n qu\u00e9t Voucher kh\u00e1c kh\u00f4ng?")
                            .title(R.string.notification_title)
                            .positiveText(R.string.ok)
                            .negativeText(R.string.close)
                            .cancelable(false)
                            .onNegative((dialog, which) -> {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            })
                            .onPositive((dialog, which) -> {
                                scannerView.setResultHandler(this);
                                scannerView.startCamera();
                            })
                            .show();
                    return;
                }
            }
        }

        // A null PIN is sent as an empty string by the presenter.
        checkVoucher(barcode, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFlash:
                if(scannerView.getFlash()) {
                    scannerView.setFlash(false);
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));

                } else {
                    scannerView.setFlash(true);
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_on));
                }
                break;

            // Switching to the front camera needs an id from getFrontFacingCameraId. Switching
            // back uses the no-argument startCamera.
            case R.id.ivSwitchCamera:
                if (!isCameraFront) {
                    int cameraId = getFrontFacingCameraId();
                    if (cameraId >= 0) {
                        scannerView.stopCamera();
                        scannerView.startCamera(cameraId);
                        isCameraFront = true;
                    } else {
                        Toast.makeText(this, R.string.device_not_support_front_camera, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    scannerView.stopCamera();
                    scannerView.startCamera();
                    isCameraFront = false;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_voucher);
        Intent intent = getIntent();
        // Without a trip id the screen finishes before injection. This is why onDestroy checks the
        // presenter for null.
        requestId = intent.getStringExtra("trip_id");
        lastVoucher = (ArrayList<Voucher>) intent.getSerializableExtra("last_voucher");
        if(StringUtils.isEmpty(requestId)) {
            finish();
            return;
        }

        setTitleHeader(getString(R.string.scan_qr));
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        scannerView = findViewById(R.id.scannerView);
        scannerView.setAutoFocus(true);
        scannerView.setFlash(false);
        // Limits decoding to QR codes.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(formats);

        ivFlash = findViewById(R.id.ivFlash);
        ivFlash.setOnClickListener(this);

        isCameraFront = false;
        findViewById(R.id.ivSwitchCamera).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Not injected when the activity finished early in onCreate
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again before every camera start, together with the startCamera calls
        // in the dialog callbacks.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        isCameraFront = false;
    }

    @Override
    public void showDataCheckVoucher(VoucherParser voucherParser, final String qrData) {
        hideProgressDialog();
        if(voucherParser == null) {
            showDialogMessage(getString(R.string.error_network), view -> finish());
            return;
        }

        // With error 0 and data present, a voucher whose isFromMaiLinh check is true succeeds only
        // when its own respcode is "00". Any other voucher succeeds directly. On success the
        // scanned qrData is stored in the voucher, which is returned under "MESSAGE_SCAN_VOUCHER"
        // with RESULT_OK.
        if(voucherParser.getError() == 0) {
            Voucher voucher = voucherParser.getData();
            if(voucher != null) {
                voucher.setSourceType(voucherParser.getSourceType());
                if(voucher.isFromMaiLinh()) {
                    if("00".equals(voucherParser.getData().getRespcode())) {
                        voucher.setQrdata(qrData);
                        Intent intent = new Intent();
                        intent.putExtra("MESSAGE_SCAN_VOUCHER", voucher);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }
                } else {
                    voucher.setQrdata(qrData);
                    Intent intent = new Intent();
                    intent.putExtra("MESSAGE_SCAN_VOUCHER", voucher);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
            }
        } else if("02".equals(voucherParser.getRespcode())) {
            requirePINCode(qrData);
            return;
        }

        // Every case not handled above lands here. This includes missing data and a flagged
        // voucher whose respcode is not "00". The server message is used, or the network error
        // text if it is empty, with a fixed suffix appended.
        String msg = !StringUtils.isEmpty(voucherParser.getMessage()) ? voucherParser.getMessage() : getString(R.string.error_network);
        msg += ". B\u1ea1n mu\u1ed1n qu\u00e9t Voucher kh\u00e1c kh\u00f4ng?";
        new MaterialDialog.Builder(this)
                .content(msg)
                .title(R.string.notification_title)
                .positiveText(R.string.ok)
                .negativeText(R.string.close)
                .cancelable(false)
                .onNegative((dialog, which) -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                })
                .onPositive((dialog, which) -> {
                    scannerView.setResultHandler(this);
                    scannerView.startCamera();
                })
                .show();
    }
}
