package ru.dalvoza.domain.promotion

/**
 * The promotion banners, read from the promotion data source.
 */
class GetPromotionBanners(val promotionDataSource: PromotionDataSource)
