/*
 * Exposes a SearchProductScannerPresenter through one read-only property.
 */
package app.di2

import ru.dalvoza.presentation.catalog.product_scanner.SearchProductScannerPresenter

interface ProductScannerProvider {
    val productScanner: SearchProductScannerPresenter
}
