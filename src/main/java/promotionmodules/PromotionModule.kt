package promotionmodules

/**
 * The promotion feature module, under the name the promo code details screen imports.
 */
typealias PromotionModule = promotionmodule.PromotionModule
