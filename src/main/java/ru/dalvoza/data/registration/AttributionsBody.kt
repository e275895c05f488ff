package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body for createAttributions, wrapping all attributions in one list.
 */
data class AttributionsBody(
    @b_2("attributions")
    val attributions: List<AttributionBody>
)
