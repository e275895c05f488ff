package ru.dalvoza.product

/**
 * Turns a personal promotion and its promo code state into the label shown for it.
 */
typealias MapPersonalPromotionToPromotionLabelViewModel = PromotionLabelFactory
