package ru.dalvoza.domain.promotion

/**
 * The product screen's name for the personal promotions use case.
 */
typealias GetPersonalPromotions = PromotionRefreshUseCase
