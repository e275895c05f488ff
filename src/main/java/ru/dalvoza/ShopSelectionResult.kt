/*
 * Parcelable outcome of choosing a shop: either the chosen shop together with the cart, or a
 * dismissal that carries no data.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.shop.Shop

sealed class ShopSelectionResult : Parcelable {
    @Parcelize
    data class Success(
        val selectedShop: Shop,
        val productsCart: ProductsCart,
    ) : ShopSelectionResult()

    @Parcelize
    object Dismissed : ShopSelectionResult()
}
