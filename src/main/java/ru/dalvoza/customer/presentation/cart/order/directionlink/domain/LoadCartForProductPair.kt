/*
 * Turns a product and its availabilities into a cart by calling the factory's cartCreator, using
 * size data from the direction-link source.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkSource
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.catalog.Product

class LoadCartForProductPair(
    private val directionLinkStoreFactory: DirectionLinkStoreFactory,
    private val state: DirectionLinkSource.Source
): (Any?) -> Any?  {
    override fun invoke(p1: Any?): Any {
        // Only the Pair itself is checked at runtime, so a non-Pair argument throws
        // ClassCastException here. Wrong element types fail later, when p.first or p.second is
        // used.
        val p = p1 as Pair<Product, List<ProductAvailability>>
        // Builds a one-product cart. It uses a ProductSizeQuantity made from the source's
        // sizeQuantities and 1, maps the availabilities under that product's productId, and turns
        // bonuses off.
        return directionLinkStoreFactory.cartCreator.loadCartForAvailableProducts(
            products = listOf(
                CartProduct.fromProduct(
                    product = p.first,
                    sizeQuantity = ProductSizeQuantity(state.sizeQuantities, 1),
                    addedImage = null
                )
            ),
            productAvailabilities = mapOf(
                p.first.productId to p.second
            ),
            withBonuses = false
        )
    }
}
