package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.groups.ui.CatalogGroupsFragment
import ru.dalvoza.presentation.catalog.search.SearchFragment

interface CatalogNavigator {
    fun getCustomerRouteProvider(): CustomerRouteProvider

    fun getCatalogCoordinator(): CatalogCoordinator

    fun createGroupsScreen(): CatalogGroupsFragment

    fun createAllGroupsScreen(): CatalogGroupsFragment

    /**
     * An empty filter set and a null sorting are both allowed.
     */
    fun createCatalogScreen(
        groupId: String,
        filterValues: Set<FilterValue>,
        sorting: ProductsSort?,
    ): CatalogFragment

    /**
     * Same as createCatalogScreen, with an added non-null delivery address id.
     */
    fun createCatalogScreenInGroup(
        groupId: String,
        deliveryAddressId: String,
        filterValues: Set<FilterValue>,
        sorting: ProductsSort?,
    ): CatalogFragment

    fun createEmptyCatalogScreen(): CatalogFragment

    fun createCatalogScreenByQuery(query: String): CatalogFragment

    fun createSearchScreen(deliveryAddressId: String): SearchFragment

    /**
     * Opens a group with no filters and no sorting, and returns it typed as a plain Fragment.
     */
    object CatalogNavigatorDefaults {
        fun openCatalogScreen(navigator: CatalogNavigator, groupId: String): Fragment =
            navigator.createCatalogScreen(groupId, emptySet(), null)
    }
}
