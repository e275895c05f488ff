package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Ссылки программы лояльности в слой данных приложения.
class LoyaltyProgramSettings {
    // Ссылка страницы о программе лояльности.
    @b_2("about_url")
    val aboutUrl: String? = null

    // Ссылка на условия программы лояльности.
    @b_2("conditions_url")
    val conditionsUrl: String? = null
}
