/*
 * Request body for createAttributions, listing attribution records under "attributions".
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

data class AttributionsBody(
    @SerializedName("attributions")
    val attributions: List<AttributionBody>
)
