/*
 * Holds one nullable number per action, each read from the JSON field its annotation names.
 * PaymentSummary uses it for pending and succeeded figures.
 */
package workdata

import json.JsonField

class ActionCounters(
    @JsonField("accept") val accept: Double?,
    @JsonField("collect") val collect: Double?,
    @JsonField("deliver") val deliver: Double?,
    @JsonField("pack") val pack: Double?,
    @JsonField("pickup") val pickup: Double?,
    @JsonField("place") val place: Double?,
    @JsonField("registries") val registries: Double?,
    @JsonField("uncollect") val uncollect: Double?
)
