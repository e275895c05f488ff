package ru.dalvoza.domain.order.reclamation

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import reclamation.ReclamationType

/**
 * What a new claim for an order item may say: the claim types with their reasons and the refund
 * types on offer. Parcelable, so the claim steps pass it on in fragment arguments.
 */
@Parcelize
data class ReclamationForm(
    val description: String,
    val types: List<ReclamationType>,
    val refundTypes: List<Reclamation.RefundType>,
) : Parcelable {

    /** The description is the card a PAYMENT refund goes back to. */
    @IgnoredOnParcel
    val paymentAccount: String get() = description
}
