package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Ограничения на цены в слое данных приложения.
class PriceRestriction {
    // Включено ли ограничение.
    @b_2("is_enabled")
    val enabled: Boolean? = null

    // Ссылка для WebView.
    @b_2("webview_link")
    val webViewLink: String? = null

    // Сообщение для неавторизованного.
    @b_2("access_message_guest")
    val accessMessageGuest: String? = null

    // Сообщение при отсутствии уровня.
    @b_2("access_message_no_level")
    val accessMessageNoLevel: String? = null

    // Сообщение для уровня.
    @b_2("access_message_level")
    val accessMessageLevel: String? = null
}
