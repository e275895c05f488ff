/*
 * Pairs a claim reason's id with its name, each read by JSON key.
 */
package ru.dalvoza.data.order

import json.JsonField

class ClaimReason(
    @JsonField("id") val id: String,
    @JsonField("name") val name: String
)
