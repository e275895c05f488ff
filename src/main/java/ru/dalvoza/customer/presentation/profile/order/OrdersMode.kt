package ru.dalvoza.customer.presentation.profile.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which list the orders screen shows: the customer's orders or their sales.
 */
sealed interface OrdersMode : Parcelable {
    @Parcelize
    data object OrdersListMode : OrdersMode

    @Parcelize
    data object SalesListMode : OrdersMode
}
