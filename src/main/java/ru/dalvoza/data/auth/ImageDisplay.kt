package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Вариант иконки авторизации в слое данных приложения.
class ImageDisplay {
    // Ширина плитки.
    @SerializedName("width")
    val width: String? = null
}
