package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Ссылки программы лояльности в слой данных приложения.
class LoyaltyProgramSettings {
    // Ссылка страницы о программе лояльности.
    @SerializedName("about_url")
    val aboutUrl: String? = null

    // Ссылка на условия программы лояльности.
    @SerializedName("conditions_url")
    val conditionsUrl: String? = null
}
