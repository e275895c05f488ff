package ru.dalvoza.domain.promotion

/**
 * Tells whether a personal promotion's promo code can be used.
 */
typealias GetPersonalPromocodeState = PromotionStatusResolver
