/*
 * Groups per-action pending and succeeded ActionCounters with today's figure and the pending and
 * succeeded totals, all of them nullable.
 */
package workdata

import json.JsonField

class PaymentSummary(
    @JsonField("pending") val pending: ActionCounters?,
    @JsonField("succeeded") val succeeded: ActionCounters?,
    @JsonField("today") val today: Double?,
    @JsonField("total_pending") val totalPending: Double?,
    @JsonField("total_succeeded") val totalSucceeded: Double?
)
