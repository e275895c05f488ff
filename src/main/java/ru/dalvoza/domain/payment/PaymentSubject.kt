/*
 * A sealed Parcelable type; its only subject, Order, is parcelized from id and number.
 */
package ru.dalvoza.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a payment is for.
 */
sealed interface PaymentSubject : Parcelable {

    @Parcelize
    data class Order(val orderId: String, val orderNumber: String) : PaymentSubject
}
