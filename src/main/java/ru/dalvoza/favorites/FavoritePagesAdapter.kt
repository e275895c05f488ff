package ru.dalvoza.favorites

import androidx.fragment.app.Fragment
import ru.dalvoza.FavoritesRouter.FavoritePage

class FavoritePagesAdapter(fragment: Fragment) : I2.a_2(fragment) {

    /**
     * Must be assigned before the pager first reads it, or lateinit throws.
     */
    lateinit var pages: List<FavoritePage>

    // number of pages
    override fun d(): Int = pages.size

    // the page's ordinal for the given position
    override fun f(position: Int): Int = pages[position].ordinal

}
