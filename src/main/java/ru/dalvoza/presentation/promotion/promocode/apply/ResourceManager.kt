package ru.dalvoza.presentation.promotion.promocode.apply

/**
 * The string resources of the apply-promo-code screen.
 */
typealias ResourceManager = ApplyPromoCodeResourceManager
