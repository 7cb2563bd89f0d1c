/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner restricted to QR codes and reports
 * the raw value of the first code found to an OnBarcodeListener. Scan callbacks run through a
 * ScopedExecutor wrapping the main-thread executor. Each frame is closed either immediately, when
 * it holds no image, or once its scan task completes. stop shuts down the executor and closes the
 * scanner.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import android.media.Image;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class QrCodeAnalyzer implements ImageAnalysis.Analyzer {

    private final OnBarcodeListener listener;
    private final ScopedExecutor executor;
    private final BarcodeScanner scanner;

    public QrCodeAnalyzer(OnBarcodeListener listener) {
        this.listener = listener;
        // Callbacks are routed through this wrapper around the main thread, so the listener is
        // invoked on the main thread.
        this.executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                                                            .setBarcodeFormats(
                                                                    Barcode.FORMAT_QR_CODE)
                                                            .build();
        this.scanner = BarcodeScanning.getClient(options);
    }

    @ExperimentalGetImage
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        Image mediaImage = imageProxy.getImage();
        if (mediaImage != null) {
            // Passes the frame's rotation so the scanner reads the image upright.
            InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());

            scanner.process(image)
                    .addOnSuccessListener(executor, barcodes -> {
                        if(barcodes != null && !barcodes.isEmpty()) {
                            // Only the first detected code is reported. Frames with no codes
                            // produce no callback.
                            listener.onBarcodeResult(barcodes.get(0).getRawValue());
                        }
                    })
                    .addOnFailureListener(executor, e -> {})
                    .addOnCompleteListener(executor, task -> imageProxy.close());
        } else {
            imageProxy.close();
        }
    }

    public void stop() {
        executor.shutdown();
        scanner.close();
    }
}
