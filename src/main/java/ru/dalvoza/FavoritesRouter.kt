package ru.dalvoza

import androidx.fragment.app.Fragment

interface FavoritesRouter {
    fun getConfig(): FavoritesConfig

    fun favoritesConfig(): FavoritesConfig = getConfig()

    fun createFavoriteListDetailsFragment(favoriteListId: String): Fragment

    fun createFavoritePagesFragment(): Fragment

    /**
     * The screen of one favorite list, as route navigation opens it.
     */
    fun createScreen(favoriteListId: String): Fragment = createFavoriteListDetailsFragment(favoriteListId)

    /**
     * The tabs of the favorites screen.
     */
    enum class FavoritePage {
        PRODUCTS,
        LISTS,
    }

    /**
     * The favorites screen, as navigation switches its tabs.
     */
    interface FavoritesRouterListener {
        fun selectListsTab()

        fun showPage(favoritePage: FavoritePage)

        fun showProducts() = showPage(FavoritePage.PRODUCTS)
    }
}
