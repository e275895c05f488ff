/*
 * Opens a favorites list by its id and is invoked with a fragment rather than a router. If the
 * fragment's last child listens for favorites routing, that child is first told to show products.
 * Then a list screen from the favorites router is pushed forward on the fragment's root router.
 */
package ru.dalvoza.customer.presentation.route

import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import router.FragmentIdRouteScreen
import app.navigation.RouterProvider
import ru.dalvoza.FavoritesRouter

internal class OpenFavoriteList(
    private val route: FavoriteListRoute,
) : (Fragment) -> Unit {

    override fun invoke(fragment: Fragment) {
        val bottomNavFragment: List<Fragment> = fragment.childFragmentManager.fragments
        val favoritesListener = bottomNavFragment.lastOrNull() as? FavoritesRouter.FavoritesRouterListener
        // With no child fragments, or a last child of another type, this step is skipped.
        if (favoritesListener != null) {
            val newFavoritePage = FavoritesRouter.FavoritePage.PRODUCTS
            favoritesListener.showProducts()
        }
        val screen = FragmentIdRouteScreen.toRoute(
            FeatureRegistryHolder.registry.get(FavoritesRouter::class.java).createScreen(route.listId)
        )
        (fragment as RouterProvider).root().execute(ForwardCommand(screen))
    }
}
