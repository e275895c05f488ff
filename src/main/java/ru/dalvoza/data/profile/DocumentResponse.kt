/*
 * Gson model of one customer document from getDocuments; only id is non-null, and type nests a
 * DocumentTypeResponse.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

data class DocumentResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    var type: DocumentTypeResponse?,
    @SerializedName("document")
    var document: String?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("filename")
    var filename: String?
)
