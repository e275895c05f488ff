package ru.dalvoza.favorites

import com.google.android.material.tabs.TabLayout
import ru.dalvoza.FavoritesRouter.FavoritePage

internal class FavoriteTabSelectedListener(private val fragment: FavoritePagesFragment) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {

    }

    // the menu item is visible only on the lists tab
    override fun b(tab: TabLayout.g_2) {
        // When the menu item does not exist yet, nothing is changed.
        fragment.filterMenuItem?.isVisible = tab.a == FavoritePage.LISTS
    }

    override fun c(tab: TabLayout.g_2) {

    }
}
