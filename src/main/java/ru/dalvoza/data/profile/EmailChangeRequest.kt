/*
 * Body for changeEmail; Gson serializes the private email field under the key email.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class EmailChangeRequest (
    @SerializedName("email")
    private val email: String
)
