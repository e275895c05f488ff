package modules

/**
 * The promotion feature module, under the name the promo code list screen imports.
 */
typealias PromotionModule = promotionmodule.PromotionModule
