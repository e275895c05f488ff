/*
 * Parcelable data class pairing a product id with its size-quantity value.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortCartProduct(
    val productId: String,
    val sizeQuantity: ProductSizeQuantity
) : Parcelable
