package promotiondi

/**
 * The promotion feature component, built by the first promotion screen that needs it and shared
 * by the later ones.
 */
object PromotionComponentHolder {

    var instance: PromotionComponent? = null

    var INSTANCE: PromotionComponent?
        get() = instance
        set(value) {
            instance = value
        }
}
