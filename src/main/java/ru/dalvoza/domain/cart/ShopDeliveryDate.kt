/*
 * A parcelable choice between no fixed delivery date and one specific date string.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ShopDeliveryDate : Parcelable {
    @Parcelize
    object AnyDeliveryDate : ShopDeliveryDate

    @Parcelize
    data class DeliveryDate(val deliveryDate: String) : ShopDeliveryDate
}
