package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Ограничения на цены в слое данных приложения.
class PriceRestriction {
    // Включено ли ограничение.
    @SerializedName("is_enabled")
    val enabled: Boolean? = null

    // Ссылка для WebView.
    @SerializedName("webview_link")
    val webViewLink: String? = null

    // Сообщение для неавторизованного.
    @SerializedName("access_message_guest")
    val accessMessageGuest: String? = null

    // Сообщение при отсутствии уровня.
    @SerializedName("access_message_no_level")
    val accessMessageNoLevel: String? = null

    // Сообщение для уровня.
    @SerializedName("access_message_level")
    val accessMessageLevel: String? = null
}
