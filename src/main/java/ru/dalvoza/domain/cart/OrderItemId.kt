/*
 * String id for an order item, wrapped in a value class and made parcelable.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class OrderItemId(val value: String) : Parcelable
