package ru.dalvoza.favorites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.dalvoza.FavoritesRouter.FavoritePage
import ru.dalvoza.favorites.list.FavoriteListsFragment
import ru.dalvoza.favorites.product.ui.FavoritesFragment

class FavoritePagesAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must be assigned before the pager first reads it, or lateinit throws.
     */
    lateinit var pages: List<FavoritePage>

    // number of pages
    override fun getItemCount(): Int = pages.size

    // the page's ordinal for the given position
    override fun getItemViewType(position: Int): Int = pages[position].ordinal

    // Each page shows its own screen: the lists on LISTS, the favourite products otherwise.
    override fun createFragment(position: Int): Fragment =
        if (pages[position] == FavoritePage.LISTS) FavoriteListsFragment() else FavoritesFragment()

}
