/*
 * Groups a list of ClaimReason entries under a required id and name.
 */
package ru.dalvoza.data.order

import json.JsonField

class ReclamationReasonGroup(
    @JsonField("id")
    val id: String,
    @JsonField("name")
    val name: String,
    @JsonField("reasons")
    val reasons: List<ClaimReason>,
)
