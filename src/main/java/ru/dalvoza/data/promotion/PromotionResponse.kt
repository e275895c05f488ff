package ru.dalvoza.data.promotion

import ru.dalvoza.domain.promotion.PersonalPromotion

/**
 * A promotion as the promotion list and details answers send it.
 */
typealias PromotionResponse = PromotionDto

/**
 * A promotion as the personal promotion and product promotion answers send it.
 */
typealias PersonalPromotionResponse = PromotionDto

fun PromotionDto.toPersonalPromotion(): PersonalPromotion = PromotionCodeMapper.toDomain(this)
