package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

/**
 * Модель для атрибуции
 */
data class AttributionBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("idempotence_key")
    val idempotenceKey: String,
    @SerializedName("data")
    val params: Map<String, String>
)
