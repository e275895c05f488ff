/*
 * Builds the fragment for each customer bottom tab and gives child screens a promotion link
 * router. Tab names arrive as strings and are mapped to CustomerTab constants. Four of the five
 * tabs get their screens from feature interfaces looked up in the shared FeatureRegistryHolder
 * registry, while the profile tab is built directly. The promotion router is created in onCreate,
 * so it can only be read after that call.
 */
package ru.dalvoza.customer.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import cart.CartFragmentProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.FavoritesRouter
import ru.dalvoza.HomeFragmentFactory
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment
import ru.dalvoza.design.navigation.tab.TabFlowFragment
import viewmapping.PromotionLinkRouterOwner

class CustomerTabFlowFragment : TabFlowFragment(), PromotionLinkRouterOwner {

    /**
     * Each delegate queries the registry every time its property is read, so the fragment never
     * caches a router instance.
     */
    private val catalogRouter by CatalogRouterDelegate
    private val cartRouter by CartRouterDelegate
    private val favoritesRouter by FavoritesRouterDelegate
    private val homeRouter by HomeRouterDelegate

    override val bottomMargin: Int
        get() = 0

    override fun createTabFragment(tabName: String): Fragment {
        // valueOf throws IllegalArgumentException for a name that matches no CustomerTab constant.
        return when (CustomerTab.valueOf(tabName)) {
            CustomerTab.HOME -> homeRouter.createDefaultHome()
            CustomerTab.CATALOG -> catalogRouter.createGroupsScreen()
            CustomerTab.CART -> cartRouter.createCartFragment()
            CustomerTab.FAVORITES -> favoritesRouter.createFavoritePagesFragment()
            CustomerTab.PROFILE -> {
                val fragment = NewProfileFragment()
                // Makes sure the profile fragment has a non-null argument bundle, keeping any
                // bundle it already has.
                fragment.arguments = fragment.arguments ?: Bundle()
                fragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached. root is the router that
        // promotion screens are forwarded through.
        promotionLinkRouter = PromotionLinkRouter(requireActivity(), root)
    }


    private object CatalogRouterDelegate : ReadOnlyProperty<Any?, CatalogNavigator> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): CatalogNavigator {
            return FeatureRegistryHolder.registry.getFeature(CatalogNavigator::class.java)
        }
    }

    private object CartRouterDelegate : ReadOnlyProperty<Any?, CartFragmentProvider> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): CartFragmentProvider {
            return FeatureRegistryHolder.registry.getFeature(CartFragmentProvider::class.java)
        }
    }

    private object FavoritesRouterDelegate : ReadOnlyProperty<Any?, FavoritesRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): FavoritesRouter {
            return FeatureRegistryHolder.registry.getFeature(FavoritesRouter::class.java)
        }
    }

    private object HomeRouterDelegate : ReadOnlyProperty<Any?, HomeFragmentFactory> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): HomeFragmentFactory {
            return FeatureRegistryHolder.registry.getFeature(HomeFragmentFactory::class.java)
        }
    }

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    override lateinit var promotionLinkRouter: PromotionLinkRouter

    companion object

}
