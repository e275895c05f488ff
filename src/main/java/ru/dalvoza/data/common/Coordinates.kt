/*
 * JSON coordinates kept as strings; the caller parses them to numbers.
 */
package ru.dalvoza.data.common

import json.JsonField

class Coordinates {
    @JsonField("latitude")
    lateinit var latitude: String

    @JsonField("longitude")
    lateinit var longitude: String
}
