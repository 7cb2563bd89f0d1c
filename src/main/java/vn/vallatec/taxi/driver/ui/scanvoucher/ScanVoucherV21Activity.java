/*
 * Runs a QR voucher scanner on the camera2 API and returns the checked voucher to the caller.
 * onResume opens the chosen camera once the TextureView has a surface, and each capture goes both
 * to the preview and to an ImageReader. onFrame wraps reader frames in FrameProxy and hands them
 * to QrCodeAnalyzer one at a time. A decoded value comes back through onBarcodeResult, which
 * pauses scanning, rejects codes already in lastVoucher and asks the presenter to check the rest.
 * showDataCheckVoucher then finishes with the voucher, asks for a PIN or offers another scan.
 * isScanning, analyzing and the open/close semaphore are shared between the main and camera
 * threads.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.FlashState;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.data.models.VoucherParser.Voucher;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Voucher QR scan for API 21+: the camera2 preview under QRViewFinder, with camera frames decoded
 * by QrCodeAnalyzer (ML Kit). The result contract is ScanVoucherActivity's: the checked voucher
 * under "MESSAGE_SCAN_VOUCHER" with RESULT_OK. The caller has obtained the camera permission.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScanVoucherV21Activity extends BaseActivity implements OnBarcodeListener,
        View.OnClickListener,
        ScanVoucherContract.View {

    /**
     * Filled by the activity component in onCreate; it stays null if onCreate finished early,
     * which onDestroy checks.
     */
    @Inject
    public ScanVoucherContract.Presenter<ScanVoucherContract.View> presenter;

    private TextureView textureView;
    private ImageView ivFlash;
    /**
     * Vouchers already applied to the trip, from the "last_voucher" extra; when null, no scanned
     * code is treated as used.
     */
    private ArrayList<Voucher> lastVoucher;
    private String requestId;

    private QrCodeAnalyzer analyzer;
    private HandlerThread cameraThread;
    /**
     * Handler on cameraThread; camera callbacks and onFrame run there, off the main thread.
     */
    private Handler cameraHandler;
    /**
     * Set in onOpened and cleared on disconnect, on error or in closeCamera; while it is non-null,
     * openCamera does nothing.
     */
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    /**
     * Degrees the analysed frame must be turned to be upright, computed in openCamera and stamped
     * on each FrameProxy.
     */
    private int rotationDegrees;
    private boolean isCameraFront = false;
    private boolean isFlashOn = false;
    /**
     * Cleared while a code is being checked or a dialog about it is open; frames are then dropped.
     */
    private volatile boolean isScanning = true;
    /**
     * One frame is analysed at a time; the frame's close() clears it.
     */
    private final AtomicBoolean analyzing = new AtomicBoolean(false);
    /**
     * Held from openCamera until the open has an outcome, so closeCamera waits for it.
     */
    private final Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * onCreate reads the same two extra keys and finishes at once if "trip_id" is missing or
     * empty.
     */
    public static Intent newIntent(Context context, String requestId, ArrayList<Voucher> lastVoucher) {
        Intent intent = new Intent(context, ScanVoucherV21Activity.class);
        intent.putExtra("trip_id", requestId);
        intent.putExtra("last_voucher", lastVoucher);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_voucher_v21);
        Intent intent = getIntent();
        requestId = intent.getStringExtra("trip_id");
        // Unchecked cast of the serializable extra; null when the caller passed no list.
        lastVoucher = (ArrayList<Voucher>) intent.getSerializableExtra("last_voucher");
        if (StringUtils.isEmpty(requestId)) {
            // Finishing before any view lookup leaves textureView, analyzer and presenter null,
            // which onResume and onDestroy check for.
            finish();
            return;
        }

        setTitleHeader(getString(R.string.scan_qr));
        // Injection must come before onAttach, which is called on the injected presenter.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        // The analyser reports decoded codes back to this activity through onBarcodeResult.
        analyzer = new QrCodeAnalyzer(this);
        textureView = findViewById(R.id.textureView);
        ivFlash = findViewById(R.id.ivFlash);
        ivFlash.setOnClickListener(this);
        findViewById(R.id.ivSwitchCamera).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only when onCreate finished early.
        if (textureView == null) {
            return;
        }
        // Opening needs the texture's surface; if it is not ready yet, the listener opens the
        // camera when it becomes available.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        // The camera is released before the activity leaves the foreground and reopened by
        // onResume.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (analyzer != null) {
            analyzer.stop();
        }
        // Skipped when injection never happened because onCreate finished early.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    // ---------------- camera ----------------

    /**
     * Largest size whose area does not exceed maxArea; the smallest one if all are larger.
     */
    private static Size chooseSize(Size[] sizes, int maxArea) {
        // Example with maxArea 1280*720 = 921600: among 1920x1080 (2073600), 1280x720 (921600) and
        // 640x480 (307200), best ends as 1280x720; if only 1920x1080 and 2560x1440 were offered,
        // none fits and the smallest, 1920x1080, is returned.
        Size best = null;
        Size smallest = null;
        for (Size size : sizes) {
            int area = size.getWidth() * size.getHeight();
            if (area <= maxArea && (best == null || area > best.getWidth() * best.getHeight())) {
                best = size;
            }
            if (smallest == null || area < smallest.getWidth() * smallest.getHeight()) {
                smallest = size;
            }
        }
        return best != null ? best : smallest;
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // A camera already open is kept, which is why onClick closes it before switching.
        if (cameraDevice != null) {
            return;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        // Records whether the semaphore was taken, so the catch releases it only in that case.
        boolean locked = false;
        try {
            String cameraId = null;
            CameraCharacteristics characteristics = null;
            int wanted = isCameraFront ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            // Takes the first camera that faces the wanted way.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == wanted) {
                    cameraId = id;
                    characteristics = c;
                    break;
                }
            }
            if (cameraId == null) {
                // With no front camera it falls back to the back camera, with a notice; the
                // recursive call cannot loop because isCameraFront is now false.
                if (isCameraFront) {
                    isCameraFront = false;
                    Toast.makeText(this, R.string.device_not_support_front_camera, Toast.LENGTH_SHORT).show();
                    openCamera();
                } else {
                    Toast.makeText(this, R.string.device_not_support_camera, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                // Without a stream map nothing is started and the screen stays without a preview.
                return;
            }
            // Frames reach ML Kit upright: the sensor angle against the display rotation.
            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // 90 is used when the sensor orientation is not reported.
            int sensor = sensorOrientation == null ? 90 : sensorOrientation;
            // getRotation gives 0 to 3 quarter turns, so this yields 0, 90, 180 or 270.
            int display = getWindowManager().getDefaultDisplay().getRotation() * 90;
            // Example with sensor 90: a display at 0 gives 90 for either camera; a display at 90
            // gives (90-90+360)%360 = 0 on the back camera and (90+90)%360 = 180 on the mirrored
            // front one.
            rotationDegrees = isCameraFront ? (sensor + display) % 360 : (sensor - display + 360) % 360;

            // The thread must exist before the reader listener and the open callback are bound to
            // its handler.
            startCameraThread();
            Size analysisSize = chooseSize(map.getOutputSizes(ImageFormat.YUV_420_888), 1280 * 720);
            // YUV frames of at most 720p area are used for decoding; the reader holds two images,
            // so one can be under analysis while the next arrives.
            imageReader = ImageReader.newInstance(analysisSize.getWidth(), analysisSize.getHeight(), ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(this::onFrame, cameraHandler);
            // The preview may be larger, up to 1080p area, and is set as the texture's buffer size
            // before the session uses it.
            Size previewSize = chooseSize(map.getOutputSizes(SurfaceTexture.class), 1920 * 1080);
            textureView.getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            // Resets the one-frame gate, so a frame left unclosed by an earlier session cannot
            // block the new one.
            analyzing.set(false);

            // Taken on the main thread and released from a callback on the camera thread, so
            // closeCamera blocks until the open has succeeded or failed.
            cameraOpenCloseLock.acquireUninterruptibly();
            locked = true;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                // Only touched on the camera thread, where all three callbacks run.
                private boolean settled;

                private void settle() {
                    // Releases only on the first outcome, so for example an onError after onOpened
                    // does not add a second permit.
                    if (!settled) {
                        settled = true;
                        cameraOpenCloseLock.release();
                    }
                }

                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    // startPreview runs before settle, so closeCamera waits until the session has
                    // been requested; onConfigured may still arrive after a close.
                    startPreview();
                    settle();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // The device is closed and the field cleared; the preview stays blank until
                    // the next openCamera.
                    camera.close();
                    cameraDevice = null;
                    settle();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    settle();
                }
            }, cameraHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // The open may fail before or after the acquire; releasing only when locked keeps the
            // semaphore at one permit.
            if (locked) {
                cameraOpenCloseLock.release();
            }
            e.printStackTrace();
            Toast.makeText(this, R.string.device_not_support_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // Either may be gone if the surface was destroyed or the camera closed before this
            // runs.
            if (texture == null || cameraDevice == null) {
                return;
            }
            Surface previewSurface = new Surface(texture);
            Surface readerSurface = imageReader.getSurface();
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(previewSurface);
            // Each repeated capture is sent to both the preview and the reader, so what is on
            // screen is also offered for decoding.
            previewBuilder.addTarget(readerSurface);
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, readerSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The camera was closed while the session was being configured, so the session
                    // is not kept.
                    if (cameraDevice == null) {
                        return;
                    }
                    captureSession = session;
                    // The first repeating request is sent from here, with the torch state current
                    // at that moment.
                    updatePreview();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    AppLogger.e("ScanVoucherV21Activity", "camera session configuration failed");
                }
            }, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * (Re)starts the repeating request, with the torch as the flash button set it.
     */
    private void updatePreview() {
        // Before the session is configured this just returns; the flash choice is still applied
        // later because onConfigured calls this method.
        if (captureSession == null || previewBuilder == null) {
            return;
        }
        try {
            previewBuilder.set(CaptureRequest.FLASH_MODE, isFlashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            // A new repeating request replaces the previous one, so toggling the torch only
            // rebuilds the request.
            captureSession.setRepeatingRequest(previewBuilder.build(), null, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the camera thread for each frame the reader makes available.
     */
    private void onFrame(ImageReader reader) {
        Image image;
        try {
            // acquireLatestImage drops older queued frames; it throws IllegalStateException when
            // the reader already has its maximum of images out, and the frame is then skipped.
            image = reader.acquireLatestImage();
        } catch (IllegalStateException e) {
            return;
        }
        if (image == null) {
            return;
        }
        // A frame is dropped while scanning is paused or another frame is still under analysis; it
        // must be closed so the reader can reuse its buffer.
        if (!isScanning || !analyzing.compareAndSet(false, true)) {
            image.close();
            return;
        }
        // From here on the frame belongs to the analyser; closing the FrameProxy frees it and
        // reopens the gate.
        analyzer.analyze(new FrameProxy(image, rotationDegrees, analyzing));
    }

    private void startCameraThread() {
        // A running thread is reused; closeCamera quits it and nulls it, so the next open starts a
        // fresh one.
        if (cameraThread == null) {
            cameraThread = new HandlerThread("ScanVoucherCamera");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
    }

    private void closeCamera() {
        // Waits for any open in progress to settle, so a device delivered to onOpened is not left
        // open after this runs.
        cameraOpenCloseLock.acquireUninterruptibly();
        // Session, then device, then reader, then thread: the session and device stop producing
        // frames before their target and handler go away.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (cameraThread != null) {
            // quitSafely lets callbacks already queued run before the looper stops.
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
        cameraOpenCloseLock.release();
    }

    // ---------------- scan result ----------------

    private void checkVoucher(String qrData, String pinCode) {
        // The dialog stays up until showDataCheckVoucher hides it.
        showProgressDialog();
        presenter.checkVoucher(qrData, pinCode, requestId);
    }

    private void scanAgain() {
        // onFrame starts passing frames to the analyser again.
        isScanning = true;
    }

    @Override
    public void onBarcodeResult(String barcode) {
        // Results that arrive after the first one, before scanning resumes, are ignored.
        if (!isScanning || barcode == null) {
            return;
        }
        // Cleared at once, so later frames are dropped while this code is handled.
        isScanning = false;
        // A code already applied to this trip is not sent again.
        if (lastVoucher != null) {
            for (Voucher voucher : lastVoucher) {
                // Compared without regard to case against each used voucher's QR data.
                if (barcode.equalsIgnoreCase(voucher.getQrdata())) {
                    new MaterialDialog.Builder(this)
                            .content("Voucher \u0111a\u0303 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng. B\u1ea1n mu\u1ed1n qu\u00e9t Voucher kh\u00e1c kh\u00f4ng?")
                            .title(R.string.notification_title)
                            .positiveText(R.string.ok)
                            .negativeText(R.string.close)
                            .cancelable(false)
                            .onNegative((dialog, which) -> {
                                // Leaving from this dialog returns no voucher.
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            })
                            .onPositive((dialog, which) -> scanAgain())
                            .show();
                    return;
                }
            }
        }
        // The first check goes without a PIN; a reply with respcode "02" leads to requirePINCode.
        checkVoucher(barcode, null);
    }

    private void requirePINCode(final String qrCode) {
        EditText editText = new EditText(this);
        editText.setHint(R.string.enter_voucher_code);
        editText.setGravity(Gravity.CENTER);
        // autoDismiss(false) keeps the dialog open when the PIN is rejected, and each button
        // dismisses it itself when it moves on.
        new MaterialDialog.Builder(this)
                .title(R.string.voucher_code)
                .customView(editText, false)
                .positiveText(R.string.btn_agree)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .cancelable(false)
                .showListener(dialog -> {
                    editText.requestFocus();
                    // The keyboard is shown once the dialog is visible, so the field can take
                    // focus.
                    KeyboardUtils.showKeyboard(editText, ScanVoucherV21Activity.this);
                })
                .onPositive((dialog, which) -> {
                    // A PIN needs at least 4 characters after trimming.
                    if (editText.getText().toString().trim().length() >= 4) {
                        // Example: " 12345 " trims to five characters and is sent; " 12 " trims to
                        // two and only shows a notice.
                        dialog.dismiss();
                        checkVoucher(qrCode, editText.getText().toString().trim());
                    } else {
                        Toast.makeText(ScanVoucherV21Activity.this, "Ma\u0303 PIN kh\u00f4ng h\u01a1\u0323p l\u00ea\u0323 ho\u0103\u0323c ch\u01b0a \u0111u\u0309 ky\u0301 t\u01b0\u0323!", Toast.LENGTH_SHORT).show();
                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    // Cancelling finishes without setting a result, so the caller gets the default
                    // RESULT_CANCELED.
                    finish();
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFlash:
                // The torch change takes effect through a new repeating request; before a session
                // exists, it waits for onConfigured.
                isFlashOn = !isFlashOn;
                ivFlash.setImageDrawable(ContextCompat.getDrawable(this, isFlashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off));
                updatePreview();
                break;
            case R.id.ivSwitchCamera:
                isCameraFront = !isCameraFront;
                // The torch belongs to the back camera.
                isFlashOn = false;
                ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));
                // The open camera must be closed first, since openCamera does nothing while a
                // device is held.
                closeCamera();
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * Same outcomes as ScanVoucherActivity: null closes the screen, error 0 with data returns the
     * voucher, respcode "02" asks for a PIN, anything else offers to scan another code.
     */
    @Override
    public void showDataCheckVoucher(VoucherParser voucherParser, final String qrData) {
        hideProgressDialog();
        // A null parser finishes the screen once the error message is dismissed.
        if (voucherParser == null) {
            showDialogMessage(getString(R.string.error_network), view -> finish());
            return;
        }

        if (voucherParser.getError() == 0) {
            Voucher voucher = voucherParser.getData();
            if (voucher != null) {
                // The parser's source type is copied onto the voucher before it is returned.
                voucher.setSourceType(voucherParser.getSourceType());
                // Vouchers for which the source check is false are accepted as they are; the
                // others need the data's respcode to be "00", and otherwise fall through to the
                // retry dialog below.
                if (!voucher.isFromMaiLinh() || "00".equals(voucherParser.getData().getRespcode())) {
                    // The scanned text is stored as the voucher's QR data before the voucher is
                    // returned.
                    voucher.setQrdata(qrData);
                    Intent intent = new Intent();
                    intent.putExtra("MESSAGE_SCAN_VOUCHER", voucher);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
            }
        } else if ("02".equals(voucherParser.getRespcode())) {
            // Only a failed check with respcode "02" asks for a PIN, and the checked code is kept
            // for that retry.
            requirePINCode(qrData);
            return;
        }

        // Reached when error is nonzero without "02", or when error is 0 but the voucher is
        // missing or not accepted; the server message is used when present, else the network error
        // text.
        String msg = !StringUtils.isEmpty(voucherParser.getMessage()) ? voucherParser.getMessage() : getString(R.string.error_network);
        msg += ". B\u1ea1n mu\u1ed1n qu\u00e9t Voucher kh\u00e1c kh\u00f4ng?";
        // Positive resumes scanning, and negative returns RESULT_CANCELED.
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
                .onPositive((dialog, which) -> scanAgain())
                .show();
    }

    /**
     * A camera2 frame handed to QrCodeAnalyzer as a CameraX ImageProxy. Closing it releases the
     * frame and lets the next one be analysed.
     */
    private static final class FrameProxy implements ImageProxy {
        private final Image image;
        private final ImageInfo imageInfo;
        private final AtomicBoolean analyzing;
        private final PlaneProxy[] planes;
        private Rect cropRect;

        FrameProxy(Image image, int rotationDegrees, AtomicBoolean analyzing) {
            this.image = image;
            this.analyzing = analyzing;
            // Built once per frame from the frame's timestamp, the rotation from openCamera, an
            // identity matrix and an unknown flash state.
            this.imageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), image.getTimestamp(),
                    rotationDegrees, new Matrix(), FlashState.UNKNOWN);
            // Defaults to the whole frame.
            this.cropRect = new Rect(0, 0, image.getWidth(), image.getHeight());
            Image.Plane[] imagePlanes = image.getPlanes();
            planes = new PlaneProxy[imagePlanes.length];
            // Each camera2 plane is wrapped once, and the wrappers return that plane's own strides
            // and buffer.
            for (int i = 0; i < imagePlanes.length; i++) {
                final Image.Plane plane = imagePlanes[i];
                planes[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return plane.getRowStride();
                    }

                    @Override
                    public int getPixelStride() {
                        return plane.getPixelStride();
                    }

                    @NonNull
                    @Override
                    public java.nio.ByteBuffer getBuffer() {
                        return plane.getBuffer();
                    }
                };
            }
        }

        @Override
        public void close() {
            // The catch covers an image that is already closed, for example when closeCamera
            // closed the reader first; the gate is cleared in either case so analysis can
            // continue.
            try {
                image.close();
            } catch (IllegalStateException ignored) {
            }
            analyzing.set(false);
        }

        @NonNull
        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            // Null resets the crop to the whole frame.
            cropRect = rect == null ? new Rect(0, 0, image.getWidth(), image.getHeight()) : rect;
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @NonNull
        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @NonNull
        @Override
        public ImageInfo getImageInfo() {
            return imageInfo;
        }

        @Override
        public Image getImage() {
            // The underlying camera2 image, still owned by this proxy and freed by close.
            return image;
        }
    }
}
