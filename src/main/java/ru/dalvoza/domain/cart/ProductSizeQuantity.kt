/*
 * Parcelable pair of an optional size label and its quantity.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSizeQuantity(val size: String?, val quantity: Int) : Parcelable
