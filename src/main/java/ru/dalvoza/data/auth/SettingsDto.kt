package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Контракт сетевых настроек приложения.
class SettingsDto {
    // Локаль приложения.
    @SerializedName("language")
    val language: String? = null

    // Валюта приложения.
    @SerializedName("currency")
    val currency: String? = null

    // Условия оферты.
    @SerializedName("terms_of_the_offer_url")
    val terms: String? = null

    // Ссылки программы лояльности.
    @SerializedName("loyalty_program")
    val loyaltyProgramSettings: LoyaltyProgramSettings? = null

    // Политика конфиденциальности.
    @SerializedName("privacy_policy_url")
    val privacyPolicy: String? = null

    // Ссылка на гарантии.
    @SerializedName("guarantee_link")
    val guaranteeLink: String? = null

    // Ссылка «Как сделать заказ».
    @SerializedName("how_to_buy")
    val howToBuy: String? = null

    // Ссылка на рассрочки.
    @SerializedName("installment_loans")
    val installmentLoans: String? = null

    // Соотношение сторон изображения товара.
    @SerializedName("product_image_ratio")
    val productImageRatio: String? = null

    // Страна по умолчанию.
    @SerializedName("default_country")
    val defaultCountry: String? = null

    // Ограничения на цены.
    @SerializedName("price_restriction")
    val priceRestriction: PriceRestriction? = null

    // Настройки пользовательской авторизации.
    @SerializedName("oauth_methods")
    val oauthMethods: List<OauthMethod>? = null

    // Настройки реферальной программы сотрудников.
    @SerializedName("employee_referral")
    val employeeReferral: EmployeeReferral? = null

    // Шаблон навигации каталога.
    @SerializedName("catalog_navigation_template")
    val catalogNavigationTemplate: String? = null
}
