/*
 * Gson model of the customer returned by getUser, getUserSingle and updateUser; toUser converts it
 * to the domain User, and until then balance and dates stay raw strings.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class ProfileResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("middle_name")
    val middleName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("pending_mail")
    var pendingEmail: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("balance")
    var balance: String?,
    @SerializedName("balance_updated")
    var balanceUpdateDate: String?,
    @SerializedName("products")
    var products: List<String>?
) {
    /**
     * These four are not constructor parameters; they start as null and get values only when Gson
     * sets the fields from the type, legal_info, state and level keys.
     */
    @SerializedName("type")
    val type: String? = null

    @SerializedName("legal_info")
    val legalInfo: BankDetails? = null

    @SerializedName("state")
    val state: String? = null

    @SerializedName("level")
    val level: LevelResponse? = null
}
