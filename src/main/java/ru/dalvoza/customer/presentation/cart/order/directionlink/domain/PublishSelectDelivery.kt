/*
 * Publishes a SelectDelivery label that combines a cart with the shop and barcode held by the
 * direction-link source.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkSource
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.BarcodeItem

class PublishSelectDelivery(
    private val executorImpl: DirectionLinkStoreFactory.ExecutorImpl,
    private val state: DirectionLinkSource.Source
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(executorImpl) {
            // p1 must be a ProductsCart, or the cast throws ClassCastException. The shop id comes
            // from the source, and the barcode is wrapped as BarcodeItem(barcode, 1).
            publish(
                DirectionLinkStore.StoreAction.SelectDelivery(
                    productsCart = p1 as ProductsCart,
                    shopId = state.shopId,
                    productBalance = BarcodeItem(state.barcode, 1)
                )
            )
        }
    }
}
