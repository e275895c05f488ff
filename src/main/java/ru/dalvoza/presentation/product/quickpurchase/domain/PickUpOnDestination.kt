/*
 * Unpacks the loaded cart and the shop, builds a one-unit barcode entry for the item, and
 * publishes an Exit action carrying a pickup retail-order destination with that cart, the shop's
 * id and the entry.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.checkout.CartItem
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.BarcodeItem
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.ExecutorImpl
import ru.dalvoza.product.PickupDestination

internal class PickUpOnDestination(
    private val checkProduct: CartItem,
    private val executor: ExecutorImpl
) : (Pair<ProductsCart, Shop>) -> Unit {

    override fun invoke(p1: Pair<ProductsCart, Shop>) {
        val productsCart = p1.first
        val shop = p1.second
        // Quantity 1 mirrors the one-unit cart entry built in PickUpOnAvailability, so the balance
        // and the cart agree on the count.
        val order = BarcodeItem(
            barcode = checkProduct.barcode,
            quantity = 1
        )
        executor.publish(
            QuickPurchaseStore.Action.Exit(
                PickupDestination.GoToPickupRetailOrder(
                    cart = productsCart,
                    shopId = shop.id,
                    balances = listOf(order)
                )
            )
        )
    }

}
