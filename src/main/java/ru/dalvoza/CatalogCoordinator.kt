package ru.dalvoza

import app.navigation.RouterRoot

/**
 * Opens the catalog's search screen over the current one.
 */
interface CatalogCoordinator {

    fun showSearch(router: RouterRoot, appearSide: SearchAppearSide, query: String)

    /**
     * The side of the screen the search screen reveals from.
     */
    enum class SearchAppearSide {
        LEFT,
        RIGHT,
    }
}
