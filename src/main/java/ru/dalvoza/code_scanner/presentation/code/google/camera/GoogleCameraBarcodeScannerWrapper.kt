package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.widget.FrameLayout
import me.dm7.barcodescanner.core.ViewFinderView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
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
    private var isProcessing = false

    /**
     * A new detector for the current options; the frames it gets are read one at a time.
     */
    fun createProcessor(): FrameProcessor {
        val scanner = BarcodeScanning.getClient(barcodeOptions)
        barcodeScanner = scanner
        return FrameProcessor { data, width, height, rotationDegrees ->
            if (!isScanningEnabled || isProcessing) return@FrameProcessor
            isProcessing = true
            scanner.process(InputImage.fromByteArray(data, width, height, rotationDegrees, InputImage.IMAGE_FORMAT_NV21))
                .addOnSuccessListener { barcodes ->
                    isProcessing = false
                    val code = barcodes.firstOrNull { !it.rawValue.isNullOrEmpty() }?.rawValue
                    if (code != null && isScanningEnabled) {
                        onResult(code)
                    }
                }
                .addOnFailureListener { isProcessing = false }
        }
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
        barcodeScanner.close()
    }
}
