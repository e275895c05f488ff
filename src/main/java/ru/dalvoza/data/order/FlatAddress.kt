/*
 * Holds the flat, entrance, floor and comment of an address, each nullable and mapped to a JSON
 * key.
 */
package ru.dalvoza.data.order

import json.JsonField

class FlatAddress(
    @JsonField("flat") val flat: String?,
    @JsonField("entrance") val entrance: String?,
    @JsonField("floor") val floor: String?,
    @JsonField("comment") val comment: String?,
)
