/*
 * Pairs an address value with its unrestricted value, each under its own @JsonField key.
 */
package ru.dalvoza.data.order

import json.JsonField

class AddressValue(
    @JsonField("value")
    val name: String,
    @JsonField("unrestricted_value")
    val unrestrictedName: String,
)
