/*
 * PATCH body for updateUser carrying gender, the three name parts and birthday; the fields are
 * private, but Gson still serializes them under their snake_case keys.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class UpdateProfileRequest(
    @SerializedName("gender")
    private val gender: String?,
    @SerializedName("first_name")
    private val firstName: String?,
    @SerializedName("middle_name")
    private val middleName: String?,
    @SerializedName("last_name")
    private val lastName: String?,
    @SerializedName("birthday")
    private val birthday: String?
)
