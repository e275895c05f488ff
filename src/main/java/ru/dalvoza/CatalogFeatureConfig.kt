package ru.dalvoza

/**
 * How the catalog and its search screen look and behave in this app.
 */
interface CatalogFeatureConfig {

    val searchScreenConfig: SearchScreenConfig

    val searchFeatureConfig: SearchFeatureConfig

    /**
     * Whether product lists load page by page while scrolling.
     */
    val withLoadingStrategy: Boolean get() = false

    /**
     * The filter screen reads its settings through this; the config is its own settings.
     */
    fun settings(): CatalogFeatureConfig = this

    /**
     * Options of the search feature beyond its screen.
     */
    interface SearchFeatureConfig

    interface SearchScreenConfig {
        val screenStyle: ScreenStyle

        /**
         * Whether search results span several stores.
         */
        val isMultistoreActive: Boolean get() = false

        enum class ScreenStyle {
            NORMAL,
            TOOLBAR,
            TRANSPARENT,
        }
    }
}
