/*
 * Lists refund types, an optional refund card and reclamation reason groups, read from JSON.
 */
package ru.dalvoza.data.order

import json.JsonField

class RefundOptions(
    @JsonField("refund_types") val refundTypes: List<String>,
    @JsonField("refund_card") val refundCard: String?,
    @JsonField("reclamation_types") val reclamationTypes: List<ReclamationReasonGroup>
)
