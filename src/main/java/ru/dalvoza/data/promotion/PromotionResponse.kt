package ru.dalvoza.data.promotion

import ru.dalvoza.domain.promotion.PersonalPromotion

/**
 * A promotion as the promotion list and details answers send it.
 */
typealias PromotionResponse = PromotionDto2

/**
 * A promotion as the personal promotion and product promotion answers send it.
 */
typealias PersonalPromotionResponse = PromotionDto2

fun PromotionDto2.toPersonalPromotion(): PersonalPromotion = PromotionCodeMapper.toDomain(this)
