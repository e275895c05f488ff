/*
 * Reacts to tab changes on the favorite pages by toggling the fragment's filter menu item;
 * reselecting and unselecting a tab do nothing.
 */
package ru.dalvoza.favorites

import com.google.android.material.tabs.TabLayout
import ru.dalvoza.FavoritesRouter.FavoritePage

internal class FavoriteTabSelectedListener(private val fragment: FavoritePagesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    // the menu item is visible only on the lists tab
    override fun onTabSelected(tab: TabLayout.Tab) {
        // When filterMenuItem is null, this line does nothing.
        fragment.filterMenuItem?.isVisible = tab.tag == FavoritePage.LISTS
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}
