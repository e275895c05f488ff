package scannerconfig

import app.codescanner.presentation.AuthDataSource
import app.codescanner.presentation.ScannerPresenter

/**
 * The scan handler of the product-check mode; its view container receives it to show the product
 * found for a scanned code.
 */
abstract class CheckProductScanHandler : ScannerPresenter<AuthDataSource>() {
    /**
     * Set by the scanner screen from its view container; receives each scanned product code.
     */
    var productListener: ((String) -> Unit)? = null
}
