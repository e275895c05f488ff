package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Контракт сетевых настроек приложения.
class SettingsDto {
    // Локаль приложения.
    @b_2("language")
    val language: String? = null

    // Валюта приложения.
    @b_2("currency")
    val currency: String? = null

    // Условия оферты.
    @b_2("terms_of_the_offer_url")
    val terms: String? = null

    // Ссылки программы лояльности.
    @b_2("loyalty_program")
    val loyaltyProgramSettings: LoyaltyProgramSettings? = null

    // Политика конфиденциальности.
    @b_2("privacy_policy_url")
    val privacyPolicy: String? = null

    // Ссылка на гарантии.
    @b_2("guarantee_link")
    val guaranteeLink: String? = null

    // Ссылка «Как сделать заказ».
    @b_2("how_to_buy")
    val howToBuy: String? = null

    // Ссылка на рассрочки.
    @b_2("installment_loans")
    val installmentLoans: String? = null

    // Соотношение сторон изображения товара.
    @b_2("product_image_ratio")
    val productImageRatio: String? = null

    // Страна по умолчанию.
    @b_2("default_country")
    val defaultCountry: String? = null

    // Ограничения на цены.
    @b_2("price_restriction")
    val priceRestriction: PriceRestriction? = null

    // Настройки пользовательской авторизации.
    @b_2("oauth_methods")
    val oauthMethods: List<OauthMethod>? = null

    // Настройки реферальной программы сотрудников.
    @b_2("employee_referral")
    val employeeReferral: EmployeeReferral? = null

    // Шаблон навигации каталога.
    @b_2("catalog_navigation_template")
    val catalogNavigationTemplate: String? = null
}
