/*
 * Yields a seller's key(), which ShowSellersAction uses to remove duplicate sellers.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductSeller

internal object SellerId : Function1<ProductSeller, String> {
    override operator fun invoke(seller: ProductSeller) = seller.key()
}
