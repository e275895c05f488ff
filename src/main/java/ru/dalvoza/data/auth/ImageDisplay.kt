package ru.dalvoza.data.auth

import I7.b_2

// Вариант иконки авторизации в слое данных приложения.
class ImageDisplay {
    // Ширина плитки.
    @b_2("width")
    val width: String? = null
}
