/*
 * Holds one recorded claim action: its state, plus an optional comment and reason strings.
 */
package ru.dalvoza.data.order

import json.JsonField

class ClaimAction(
    @JsonField("state") val state: String,
    @JsonField("comment") val comment: String?,
    @JsonField("reasons") val reasons: List<String>?
)
