/*
 * Gson model of a successful verification, holding the session key and the user id.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class VerifyCodeResponse {

    @SerializedName("key")
    lateinit var key: String

    @SerializedName("id")
    lateinit var userId: String

}
