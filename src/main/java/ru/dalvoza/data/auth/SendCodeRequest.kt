/*
 * Body asking the server to send a login code; method may be null.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class SendCodeRequest(

    @SerializedName("source")
    val source: String,

    @SerializedName("method")
    val method: String?
)
