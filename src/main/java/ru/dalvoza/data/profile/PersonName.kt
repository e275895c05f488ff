/*
 * Gson model of one suggested person name split into gender, name, patronymic and surname, all
 * nullable.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class PersonName {
    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("patronymic")
    var patronymic: String? = null

    @SerializedName("surname")
    var surname: String? = null
}
