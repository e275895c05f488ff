package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

/**
 * A reference to another backend object: its id and display name.
 */
class ReferenceDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
)
