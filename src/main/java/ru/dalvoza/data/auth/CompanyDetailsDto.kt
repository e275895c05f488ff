/*
 * Gson model of a company reply; only its settings object is read.
 */
package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

class CompanyDetailsDto {

    @SerializedName("settings")
    lateinit var settings: SettingsDto

}
