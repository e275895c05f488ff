package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Границы региона в API-формате.
class Bounds(
    @field:b_2("latitude_left_lower")
    val leftLowerLatitude: Double,
    @field:b_2("longitude_left_lower")
    val leftLowerLongitude: Double,
    @field:b_2("latitude_right_upper")
    val rightUpperLatitude: Double,
    @field:b_2("longitude_right_upper")
    val rightUpperLongitude: Double,
)
