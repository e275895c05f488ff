/*
 * Parcelable inline wrapper that gives an order id string its own type.
 */
package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class OrderId constructor(
    val value: String
) : Parcelable
