/*
 * Adapts an ML Kit barcode scanner to the camera frame pipeline: each frame's image goes to the
 * scanner, and one raw value from the resulting list is passed with its frame to the callback.
 */
package barcodescan

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner as Scanner
import com.google.mlkit.vision.common.InputImage
import logging.Logger
import me.dm7.barcodescanner.core.ViewFinderView
import ru.dalvoza.code_scanner.presentation.code.google.camera.CameraFrame
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.FrameProcessorBase
import java.io.IOException

class BarcodeFrameProcessor(
    val viewFinderView: ViewFinderView,
    val scanner: Scanner,
    val onBarcodeScanned: (String, CameraFrame) -> Unit,
) : FrameProcessorBase<List<Barcode>>() {
    override fun stop() {
        super.stop()
        // The base class stops first; an IOException from closing the scanner is logged instead of
        // thrown.
        try {
            this.scanner.close()
        } catch (ex: IOException) {
            Logger.e(ex, "Failed to close barcode detector!")
        }
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> = scanner.process(image)

    // The first barcode that has a value is reported, with the frame it was read from.
    override fun onSuccess(results: List<Barcode>, frame: CameraFrame) {
        // An empty list, or one whose raw values are all null or empty, returns without calling
        // the callback.
        val code = results.firstOrNull { !it.rawValue.isNullOrEmpty() }?.rawValue ?: return
        onBarcodeScanned(code, frame)
    }
}
