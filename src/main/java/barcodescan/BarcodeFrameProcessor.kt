package barcodescan

import barcode.Barcode
import detection.Scanner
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
        // super.stop() runs first; an IOException from closing the scanner is only logged, so
        // stop() still returns normally.
        try {
            this.scanner.close()
        } catch (ex: IOException) {
            Logger.e(ex, "Failed to close barcode detector!")
        }
    }
}
