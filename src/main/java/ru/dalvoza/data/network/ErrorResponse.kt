/*
 * The Gson model of one item in the JSON error array that Network turns into a ServerException.
 */
package ru.dalvoza.data.network

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("field")
    var field: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("message")
    lateinit var message: String
}
