/*
 * Sealed Parcelable type with one case carrying a cart, a shop id and barcode balances; @Parcelize
 * generates the parcel code, so each property type must be parcelable.
 */
package ru.dalvoza.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.BarcodeItem

sealed interface PickupDestination : Parcelable {

    @Parcelize
    data class GoToPickupRetailOrder(
        val cart: ProductsCart,
        val shopId: String,
        val balances: List<BarcodeItem>
    ) : PickupDestination
}
