/*
 * Turns the network settings held by a CompanyDetailsDto into the domain AuthSettingsWrapper,
 * replacing each missing value with a fixed default. Sign-in providers are filtered by slug and
 * given a display mode through toImageType. The catalog template and image ratio are parsed from
 * strings, and all results go into one AppConfig.
 */
package ru.dalvoza.data.auth

import ru.dalvoza.domain.auth.AppConfig
import ru.dalvoza.domain.auth.AuthLink
import ru.dalvoza.domain.auth.AuthProvider
import ru.dalvoza.domain.auth.AuthSettingsWrapper
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.auth.LoyaltyProgramSettings
import ru.dalvoza.domain.auth.PriceRestriction

// Сетевые настройки в модель домена.
fun CompanyDetailsDto.toDomain(): AuthSettingsWrapper {
    // Only null falls back to ru and RUB; an empty string from the API is passed through as is.
    val localizationLanguage = settings.language ?: "ru"
    val currencySign = settings.currency ?: "RUB"
    // Absent links become empty strings.
    val guaranteeSection = settings.guaranteeLink.orEmpty()
    val purchaseGuideSection = settings.howToBuy.orEmpty()
    val bnplSection = settings.installmentLoans.orEmpty()
    val offerAgreementSection = settings.terms.orEmpty()
    val privacyPolicySection = settings.privacyPolicy.orEmpty()
    // Without a loyalty block, both URLs are empty.
    val loyaltyProgram = settings.loyaltyProgramSettings?.let {
        LoyaltyProgramSettings(
            aboutUrl = it.aboutUrl.orEmpty(),
            conditionsUrl = it.conditionsUrl.orEmpty(),
        )
    } ?: LoyaltyProgramSettings("", "")

    // Only the vk and yandex slugs, matched case-sensitively, yield providers, and mapNotNull
    // drops the rest. A missing display or an unknown width falls back to the tile mode.
    val availableAuthProviders = settings.oauthMethods.orEmpty().mapNotNull { no ->
        when (no.slug) {
            "vk" -> AuthProvider.VkProvider(no.display?.toImageType() ?: AuthProvider.DisplayMode.TileDisplayMode)
            "yandex" -> AuthProvider.YandexProvider(no.display?.toImageType() ?: AuthProvider.DisplayMode.TileDisplayMode)
            else -> null
        }
    }

    // Without a referral block, the link is empty and ttl is 0.
    val employeeReferral = AuthLink(
        link = settings.employeeReferral?.link.orEmpty(),
        timestamp = settings.employeeReferral?.ttl ?: 0L,
    )

    val defaultCountry = settings.defaultCountry ?: "RU"

    // A missing block yields a disabled restriction with empty messages.
    val priceRestriction = PriceRestriction(
        isEnabled = settings.priceRestriction?.enabled ?: false,
        webViewLink = settings.priceRestriction?.webViewLink.orEmpty(),
        accessMessageGuest = settings.priceRestriction?.accessMessageGuest.orEmpty(),
        accessMessageLevel = settings.priceRestriction?.accessMessageLevel.orEmpty(),
        accessMessageNoLevel = settings.priceRestriction?.accessMessageNoLevel.orEmpty(),
    )

    // Matching ignores case, so Middle gives MIDDLE, while null or any other value ends in LARGE.
    val catalogNavigationTemplate = when {
        settings.catalogNavigationTemplate.equals("large", true) -> CatalogNavigationTemplate.LARGE
        settings.catalogNavigationTemplate.equals("middle", true) -> CatalogNavigationTemplate.MIDDLE
        else -> CatalogNavigationTemplate.LARGE // Выбор по умолчанию, если данные API невалидны
    }

    // For 3:4 the ratio is 3 / 4 = 0.75. A value without a colon, or with non-numeric parts,
    // throws inside runCatching and becomes 1.0.
    val productImageRatio = settings.productImageRatio
        ?.let { runCatching { it.split(":").let { parts -> parts[0].toFloat() / parts[1].toFloat() } }.getOrNull() }
        ?: 1.0f

    return AuthSettingsWrapper(
        settings = AppConfig(
            language = localizationLanguage,
            currency = currencySign,
            defaultCountry = defaultCountry,
            guaranteeLink = guaranteeSection,
            howToBuy = purchaseGuideSection,
            installmentLoans = bnplSection,
            terms = offerAgreementSection,
            privacyPolicy = privacyPolicySection,
            loyaltyProgramSettings = loyaltyProgram,
            oAuthMethods = availableAuthProviders,
            employeeReferral = employeeReferral,
            priceRestriction = priceRestriction,
            catalogNavigationTemplate = catalogNavigationTemplate,
            scale = productImageRatio,
        )
    )
}

/**
 * Matching is case-sensitive; a null or unrecognized width returns null, and the caller then uses
 * the tile mode.
 */
fun ImageDisplay.toImageType(): AuthProvider.DisplayMode? = when (width) {
    "tile" -> AuthProvider.DisplayMode.TileDisplayMode
    "wide" -> AuthProvider.DisplayMode.WideDisplayMode
    else -> null
}
