/*
 * Gson model of the changeEmail reply, holding only the returned email, which may be null.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class ChangeEmailResponse {
    @SerializedName("email")
    var email: String? = null
}
