/*
 * Parcelable shop entry with a priority number and an optional note.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShopDeliveryInfo(
    val shopId: String,
    val priority: Int,
    val note: String?
) : Parcelable
