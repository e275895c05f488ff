package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Регион в API-формате.
class Region(
    @field:b_2("id")
    val id: String,
    @field:b_2("name")
    val name: String,
    @field:b_2("latitude")
    val latitude: String,
    @field:b_2("longitude")
    val longitude: String,
    @field:b_2("data")
    val data: Bounds?,
)
