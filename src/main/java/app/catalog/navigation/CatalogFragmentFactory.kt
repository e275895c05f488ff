/*
 * Builds the catalog-area fragments for a CatalogNavigator, and returns a new fragment from every
 * create call. Each CatalogFragment gets its screen as a CatalogRoute variant through
 * CatalogFragment.putArguments. The groups and search fragments get plain Bundle entries instead.
 * The two constructor arguments are only exposed as the navigator's properties, and no state is
 * kept between calls.
 */
package app.catalog.navigation

import android.os.Bundle

import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.CustomerRouteProvider
import ru.dalvoza.customer.presentation.SearchFeatureConfig
import ru.dalvoza.customer.presentation.SearchRevealCoordinator
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.groups.ui.CatalogGroupsFragment
import ru.dalvoza.presentation.catalog.search.SearchFragment
import viewmapping.ShortCategory

class CatalogFragmentFactory(
    config: SearchFeatureConfig,
    coordinator: SearchRevealCoordinator,
) : CatalogNavigator {

    /**
     * The config object itself serves as the route provider, so this assignment compiles only
     * because SearchFeatureConfig is a CustomerRouteProvider.
     */
    override val customerRouteProvider: CustomerRouteProvider = config
    override val catalogCoordinator: CatalogCoordinator = coordinator

    override fun createCatalogScreenInGroup(
        categoryId: String,
        categoryName: String,
        segments: Set<String>,
        sort: ProductsSort?,
    ): CatalogFragment {
        val fragment = CatalogFragment()
        // The category is built from just the given id and name, with the third field left empty.
        CatalogFragment.putArguments(
            fragment,
            CatalogRoute.CategoryFilterRoute(
                ShortCategory(categoryId, categoryName, ""),
                segments,
                sort,
            )
        )
        return fragment
    }

    override fun createGroupsScreen(): CatalogGroupsFragment {
        val fragment = CatalogGroupsFragment()
        // Any bundle the fragment already has is kept and extended, so the flag never replaces
        // other arguments.
        val arguments = fragment.arguments ?: Bundle()
        arguments.putBoolean("is_for_tab", true)
        fragment.arguments = arguments
        return fragment
    }

    override fun createAllGroupsScreen(): CatalogGroupsFragment {
        val fragment = CatalogGroupsFragment()
        val arguments = fragment.arguments ?: Bundle()
        // The is_for_tab value is the only difference from createGroupsScreen, which sets it to
        // true.
        arguments.putBoolean("is_for_tab", false)
        fragment.arguments = arguments
        return fragment
    }

    override fun createCatalogScreen(
        categoryId: String,
        segments: Set<String>,
        sort: ProductsSort?,
    ): CatalogFragment {
        val fragment = CatalogFragment()
        // Unlike createCatalogScreenInGroup, this route carries only the category id and no name.
        CatalogFragment.putArguments(
            fragment,
            CatalogRoute.CollectionRoute(
                categoryId,
                segments,
                sort,
            )
        )
        return fragment
    }

    override fun createEmptyCatalogScreen(): CatalogFragment {
        val fragment = CatalogFragment()
        // History takes no parameters, so this screen gets no category, segments or sort.
        CatalogFragment.putArguments(fragment, CatalogRoute.History)
        return fragment
    }

    override fun createCatalogScreenByQuery(promotionId: String): CatalogFragment {
        val fragment = CatalogFragment()
        // The id is passed unchanged as the only field of PromotionRoute.
        CatalogFragment.putArguments(fragment, CatalogRoute.PromotionRoute(promotionId))
        return fragment
    }

    override fun createSearchScreen(query: String): SearchFragment {
        val fragment = SearchFragment()
        val arguments = fragment.arguments ?: Bundle()
        // The query is stored under "search_query", so SearchFragment must read that same key.
        arguments.putString("search_query", query)
        fragment.arguments = arguments
        return fragment
    }
}
