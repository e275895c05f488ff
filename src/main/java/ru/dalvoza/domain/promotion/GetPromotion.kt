package ru.dalvoza.domain.promotion

/**
 * Loads one promotion by its id; callers read it through [repository].
 */
class GetPromotion(val repository: PromotionDataSource)
