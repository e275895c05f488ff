/*
 * Builds the favorites screens for navigation: it returns the injected host as the favorites
 * settings and creates the favorite-pages fragment and the list-details fragment.
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.customer.presentation.NoOpCatalogHost
import ru.dalvoza.favorites.FavoritePagesFragment
import ru.dalvoza.favorites.list.details.FavoriteListDetailsFragment

internal class FavoritesRouterImpl(private val config: NoOpCatalogHost) : FavoritesRouter {
    override fun getConfig(): FavoritesConfig {
        return config
    }

    override fun createFavoriteListDetailsFragment(favoriteListId: String): FavoriteListDetailsFragment {
        val fragment = FavoriteListDetailsFragment()
        val arguments = fragment.arguments ?: Bundle()
        // The list id travels in the fragment's arguments under "favorite_list_id"; any arguments
        // the fragment already had are kept, and a new Bundle is used otherwise.
        arguments.putString("favorite_list_id", favoriteListId)
        fragment.arguments = arguments
        return fragment
    }

    override fun createFavoritePagesFragment(): FavoritePagesFragment {
        return FavoritePagesFragment()
    }
}
