/*
 * Holds reclamation settings: an optional description, the allowed reclamation request types and
 * the refund types.
 */
package ru.dalvoza.domain.order.reclamation

import app.reclamations.ReclamationRequest

class ReclamationConfig(
    val description: String?,
    val reclamationTypes: List<ReclamationRequest>,
    val refundTypes: List<Reclamation.RefundType>,
)
