/*
 * Draws a loaded product on the view. It shows the product and its prices, and toggles share and
 * attachments. It can also start the presenter's change subscription before drawing.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product

internal class ProductViewUpdater(
    private val subscribeToChanges: Boolean,
    private val presenter: ProductPresenter
) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        val product = p1 as Product
        if (subscribeToChanges) {
            presenter.subscribeToChanges()
        }
        presenter.view.showProduct(product)
        // Without a customer session, prices are shown as disabled.
        val priceEnabled = presenter.customerSession?.isEnabled ?: false
        presenter.view.showPrice(product.price, product.oldPrice, priceEnabled)
        // Share is hidden when shareText is empty or only whitespace.
        presenter.view.setShareVisible(product.shareText.isNotBlank())
        presenter.view.setAttachmentsVisible(product.attachments.isNotEmpty())
    }
}
