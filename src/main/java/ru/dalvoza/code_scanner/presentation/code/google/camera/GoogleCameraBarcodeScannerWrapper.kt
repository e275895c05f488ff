package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.widget.FrameLayout
import barcodescan.BarcodeFrameProcessor
import me.dm7.barcodescanner.core.ViewFinderView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import scannerphoto.ScanPhotoStore

/**
 * The ML Kit barcode scanner on the camera preview. Codes are passed to onResult only while the
 * scanner is active and scanning is enabled, one frame at a time.
 */
class GoogleCameraBarcodeScannerWrapper(
    val viewfinderView: ViewFinderView,
    val graphicOverlay: FrameLayout,
    val cameraPreview: FrameLayout,
    val photoStore: ScanPhotoStore,
) {
    var onResult: (String) -> Unit = {}

    var barcodeOptions: BarcodeScannerOptions = BarcodeScannerOptions.Builder().build()

    var barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(barcodeOptions)
        private set

    var cameraSource: CameraSource? = null
        private set

    // The scanner is the screen's current one from its creation.
    private var isActive = true
    private var isScanningEnabled = false
    private var isStarted = false
    private var frameProcessor: BarcodeFrameProcessor? = null

    /**
     * A new detector for the current options (BarcodeFrameProcessor, which reads the frames one at a time); its codes
     * reach onResult while scanning is enabled.
     */
    fun createProcessor(): FrameProcessor {
        val scanner = BarcodeScanning.getClient(barcodeOptions)
        barcodeScanner.close()
        barcodeScanner = scanner
        return BarcodeFrameProcessor(viewfinderView, scanner) { code, _ ->
            if (isScanningEnabled) {
                onResult(code)
            }
        }.also { frameProcessor = it }
    }

    fun setActive(active: Boolean) {
        isActive = active
        if (!active) stop()
    }

    fun setScanningEnabled(enabled: Boolean) {
        isScanningEnabled = enabled
    }

    fun start() {
        if (!isActive) return
        isStarted = true
        val source = cameraSource ?: CameraSource().also {
            it.setFrameProcessor(createProcessor())
            cameraSource = it
        }
        source.start(cameraPreview)
    }

    fun stop() {
        isStarted = false
        cameraSource?.stop()
    }

    fun release() {
        stop()
        cameraSource?.release()
        cameraSource = null
        frameProcessor?.stop()
        barcodeScanner.close()
    }
}
