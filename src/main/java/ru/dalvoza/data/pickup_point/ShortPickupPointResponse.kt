/*
 * Gson model for one item of the pickup point list: ids, coordinates and a raw type string that
 * parseType turns into PickupPointType.
 */
package ru.dalvoza.data.pickup_point

import com.google.gson.annotations.SerializedName

data class ShortPickupPointResponse(
    @SerializedName("ext_id")
    var extId: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("type")
    var type: String
)
