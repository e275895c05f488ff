package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Границы региона в API-формате.
class Bounds(
    @field:SerializedName("latitude_left_lower")
    val leftLowerLatitude: Double,
    @field:SerializedName("longitude_left_lower")
    val leftLowerLongitude: Double,
    @field:SerializedName("latitude_right_upper")
    val rightUpperLatitude: Double,
    @field:SerializedName("longitude_right_upper")
    val rightUpperLongitude: Double,
)
