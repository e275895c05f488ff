package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Ссылка реферальной программы сотрудников в слой данных приложения.
class EmployeeReferral {
    // Реферальная ссылка.
    @b_2("link")
    val link: String? = null

    // Время жизни ссылки.
    @b_2("ttl")
    val ttl: Long = 0
}
