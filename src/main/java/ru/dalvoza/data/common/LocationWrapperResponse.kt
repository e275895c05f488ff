/*
 * JSON wrapper whose location field holds the GeoIP coordinates as strings.
 */
package ru.dalvoza.data.common

import json.JsonField

class LocationWrapperResponse {
    @JsonField("location")
    lateinit var location: Coordinates
}
