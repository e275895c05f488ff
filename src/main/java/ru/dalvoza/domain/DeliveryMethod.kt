package ru.dalvoza.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How an order is delivered: by courier to an address, or to a pickup point.
 */
sealed interface DeliveryMethod : Parcelable {

    @Parcelize
    data class Courier(val address: String) : DeliveryMethod

    @Parcelize
    data class PickupPoint(val pointId: String) : DeliveryMethod
}
