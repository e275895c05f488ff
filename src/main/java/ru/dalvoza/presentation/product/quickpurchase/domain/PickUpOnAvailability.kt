/*
 * Given availability data for one product, builds a one-unit cart entry for the item's product and
 * size, then combines loading a cart of available products with fetching the current employee shop
 * into one Single of a pair, whose type matches PickUpOnDestination's input.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.Single
import app.checkout.CartItem
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.shop.Shop

internal class PickUpOnAvailability(
    private val checkProduct: CartItem,
    private val factory: QuickPurchaseProductStoreFactory
) : (List<ProductAvailability>) -> Single<Pair<ProductsCart, Shop>> {

    override fun invoke(p1: List<ProductAvailability>): Single<Pair<ProductsCart, Shop>> {

        // Quantity is fixed at 1 whatever the item's own sizeQuantity holds, and no image is
        // attached.
        val cartProduct = CartProduct.fromProduct(
            product = checkProduct.product,
            sizeQuantity = ProductSizeQuantity(
                size = checkProduct.sizeQuantity.size,
                quantity = 1
            ),
            addedImage = null
        )

        // The whole availability list is keyed under this one product's id, so the map always has
        // exactly one entry; bonuses are excluded from the loaded cart.
        val loadCartForAvailableProducts =
            factory.cartCreator.loadCartForAvailableProducts(
                products = listOf(cartProduct),
                productAvailabilities = mapOf(cartProduct.product.productId to p1),
                withBonuses = false
            )

        val getCurrentEmployeeShop = factory.getCurrentEmployeeShop.execute(Empty)

        // Pairs the loaded cart with the employee's current shop.
        return Single.zip(
            loadCartForAvailableProducts,
            getCurrentEmployeeShop
        ) { productsCart: ProductsCart, shop: Shop -> Pair(productsCart, shop) }
    }

}
