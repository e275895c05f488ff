package ru.dalvoza.data.promotion

/**
 * A promotion as product, cart and sale answers embed it.
 */
typealias PromotionDto = PromotionDto2
