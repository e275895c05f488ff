package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Регион в API-формате.
class Region(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("latitude")
    val latitude: String,
    @field:SerializedName("longitude")
    val longitude: String,
    @field:SerializedName("data")
    val data: Bounds?,
)
