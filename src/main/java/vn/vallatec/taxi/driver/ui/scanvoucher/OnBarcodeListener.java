package vn.vallatec.taxi.driver.ui.scanvoucher;

/**
 * Receives the raw value of a code decoded by QrCodeAnalyzer, on the main thread.
 */
public interface OnBarcodeListener {
    void onBarcodeResult(String rawValue);
}
