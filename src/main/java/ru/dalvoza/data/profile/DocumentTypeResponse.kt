/*
 * Gson model of a document's type, with a required id and an optional name and description.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

data class DocumentTypeResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    var description: String?
)
