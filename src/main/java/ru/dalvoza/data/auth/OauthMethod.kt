/*
 * Gson model of one sign-in method: a slug plus optional display settings.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class OauthMethod {
    @SerializedName("slug")
    val slug: String = ""

    @SerializedName("display")
    val display: ImageDisplay? = null
}
