/*
 * Gson model of one company list entry, with its id and name.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class CompanyDto {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

}
