package scannerdi

import app.codescanner.presentation.ScannerPresenter
import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter

/**
 * Builds the scanner screen's presenter around the scan handler of the chosen mode.
 */
fun interface CodeScannerPresenterFactory {
    fun create(handler: ScannerPresenter<*>): CodeScannerPresenter
}
