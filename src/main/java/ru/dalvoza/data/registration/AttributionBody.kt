package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Модель для атрибуции
 */
data class AttributionBody(
    @b_2("type")
    val type: String,
    @b_2("created")
    val created: String,
    @b_2("idempotence_key")
    val idempotenceKey: String,
    @b_2("data")
    val params: Map<String, String>
)
