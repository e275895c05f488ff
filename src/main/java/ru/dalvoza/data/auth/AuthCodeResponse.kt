/*
 * Gson target for the send-code reply. The lateinit company, phone and current_method fields throw
 * on first read if the JSON left them out, while the nullable fields stay null.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class AuthCodeResponse {

    @SerializedName("company")
    lateinit var companyId: String

    @SerializedName("phone")
    lateinit var phone: String

    @SerializedName("code_length")
    var codeLength: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("current_method")
    lateinit var currentMethod: String

    @SerializedName("next_try_after")
    var nextTry: Long? = null

    @SerializedName("next_try_methods")
    var nextTryMethods: List<String>? = null
}
