/*
 * Holds a promotion data source and declares no methods of its own.
 */
package ru.dalvoza.domain.promotion

class CheckBannerPlaceHadInteraction(
    val promotionDataSource: PromotionDataSource
)
