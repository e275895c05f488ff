package ru.dalvoza.domain.promotion

/**
 * Pages through the promotions; callers read pages of pageSize items from the data source.
 */
class GetPromotions(val promotionDataSource: PromotionDataSource) {

    var pageSize: Int = 20
}
