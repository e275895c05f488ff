package ru.dalvoza.presentation.catalog.product_scanner

import ru.dalvoza.code_scanner.presentation.code.CodeSource
import scannerconfig.CheckProductScanHandler

/**
 * Hands every scanned code to the product listener, which opens the product with that article.
 */
class CheckProductScanPresenter : CheckProductScanHandler() {

    override fun bind(codeSource: CodeSource) {
        // The provider, when present, gives the code as read right now; otherwise the code itself
        val code = codeSource.codeProvider?.invoke() ?: codeSource.codeParam
        if (code.isNotBlank()) {
            productListener?.invoke(code)
        }
    }

    override fun onDestroy() {
        productListener = null
        disposables.clear()
    }
}
