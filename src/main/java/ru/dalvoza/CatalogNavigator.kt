package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.groups.ui.CatalogGroupsFragment
import ru.dalvoza.presentation.catalog.search.SearchFragment

interface CatalogNavigator {
    val customerRouteProvider: CustomerRouteProvider

    val catalogCoordinator: CatalogCoordinator

    fun createGroupsScreen(): CatalogGroupsFragment

    fun createAllGroupsScreen(): CatalogGroupsFragment

    /**
     * An empty segment set and a null sorting are both allowed.
     */
    fun createCatalogScreen(
        categoryId: String,
        segments: Set<String>,
        sort: ProductsSort?,
    ): CatalogFragment

    /**
     * Same as createCatalogScreen, with the category's name shown while it loads.
     */
    fun createCatalogScreenInGroup(
        categoryId: String,
        categoryName: String,
        segments: Set<String>,
        sort: ProductsSort?,
    ): CatalogFragment

    fun createEmptyCatalogScreen(): CatalogFragment

    /**
     * The products of one promotion.
     */
    fun createCatalogScreenByQuery(promotionId: String): CatalogFragment

    fun createSearchScreen(query: String): SearchFragment

    /**
     * Opens a group with no segments and no sorting, and returns it typed as a plain Fragment.
     */
    object CatalogNavigatorDefaults {
        fun openCatalogScreen(navigator: CatalogNavigator, groupId: String): Fragment =
            navigator.createCatalogScreen(groupId, emptySet(), null)
    }
}
