package ru.dalvoza.domain.order.reclamation

import reclamation.ReclamationType

/**
 * What a new claim for an order item may say: the claim types with their reasons and the refund
 * types on offer.
 */
data class ReclamationForm(
    val description: String,
    val types: List<ReclamationType>,
    val refundTypes: List<Reclamation.RefundType>,
)
