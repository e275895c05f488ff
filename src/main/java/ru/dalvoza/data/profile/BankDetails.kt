/*
 * Gson model of a profile's legal bank details; every field is a nullable string that stays null
 * when its key is missing, and toUser turns each null into an empty string when it builds
 * LegalInfo.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class BankDetails {
    @SerializedName("account")
    var account: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("bank_name")
    var bankName: String? = null

    @SerializedName("bic")
    var bic: String? = null

    @SerializedName("correspondent_account")
    var correspondentAccount: String? = null

    @SerializedName("fio")
    var fio: String? = null

    @SerializedName("inn")
    var inn: String? = null

    @SerializedName("kpp")
    var kpp: String? = null

    @SerializedName("receiver")
    var receiver: String? = null
}
