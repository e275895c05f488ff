/*
 * Parcelable input for the direction-link flow, so it can travel in fragment arguments; all four
 * identifiers are carried as strings.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DirectionLinkSource : Parcelable {
    @Parcelize
    data class Source(
        val barcode: String,
        val productId: String,
        val sizeQuantities: String,
        val shopId: String
    ) : DirectionLinkSource
}
