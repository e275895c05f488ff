/*
 * Parcelable outcome of payment polling: either empty, or success carrying a nullable interval, in
 * seconds, between payment requests.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PaymentPollResult : Parcelable {
    @Parcelize
    object PaymentPollEmpty : PaymentPollResult

    @Parcelize
    data class Success(
        val awaitPaymentRequestIntervalSeconds: Long?
    ) : PaymentPollResult {
    }
}
