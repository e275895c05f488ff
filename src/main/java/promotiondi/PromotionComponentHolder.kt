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

    /** The component once a promotion screen has built it; throws before that. */
    fun get(): PromotionComponent = checkNotNull(instance) { "PromotionComponent is not built yet" }
}
