/*
 * Body for checking a login code, which is sent as a JSON number.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class VerifyCodeRequest(
    @SerializedName("source")
    val source: String,

    @SerializedName("method")
    val method: String?,

    @SerializedName("code")
    val code: Int
)
