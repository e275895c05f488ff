/*
 * Body for checking a generated code, sent as JSON fields id and code.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class ConfirmCodeRequest(
    @SerializedName("id")
    val userId: String,

    @SerializedName("code")
    val code: String
)
