package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Вариант иконки авторизации в слое данных приложения.
class ImageDisplay {
    // Ширина плитки.
    @b_2("width")
    val width: String? = null
}
