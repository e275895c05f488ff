package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Ссылка реферальной программы сотрудников в слой данных приложения.
class EmployeeReferral {
    // Реферальная ссылка.
    @SerializedName("link")
    val link: String? = null

    // Время жизни ссылки.
    @SerializedName("ttl")
    val ttl: Long = 0
}
