package ru.dalvoza

/**
 * How the product screen behaves in this app.
 */
interface ProductFeatureConfig {

    /**
     * Where products the customer picks are gathered.
     */
    val accumulateType: AccumulateType

    /**
     * Which stock counts as available on the product screen.
     */
    fun favoritesFeatureMode(): FavoritesFeatureMode = FavoritesFeatureMode.All

    enum class AccumulateType {
        CART,
    }
}
