/*
 * Response of createAttributions, holding the server's "detail" text.
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

data class AttributionsResultResponse(
    @SerializedName("detail")
    var detail: String
)
