package promotioncomponent

/**
 * The promotion feature component, under the name the apply-promo-code screen imports.
 */
typealias PromotionComponent = promotiondi.PromotionComponent
