/*
 * Click handler that, at most once per debounce window, hides the keyboard and opens a catalog
 * screen searched by the fragment's current query.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.SystemClock
import android.view.View

import app.navigation.toRoute

import kotlin.jvm.internal.Ref

import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment

class SearchOpenCatalogListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (currentTime > lastClickTime.element) {
            // As in the other listeners, this holds the next allowed click time: a click at 2000
            // blocks further clicks until after 2500.
            lastClickTime.element = currentTime + 500L
            fragment.activity?.hideKeyboard()
            val query = fragment.searchQuery
            // A blank query, whether empty or whitespace only, stops here after the keyboard is
            // hidden, and it still uses up the debounce window.
            if (!query.isBlank()) {
                val catalogFragment = CatalogFragment()
                // The query is attached as a search-route argument before the fragment is wrapped
                // in a route and navigated to.
                CatalogFragment.putArguments(catalogFragment, CatalogRoute.SearchRoute(query))
                fragment.navigateTo(catalogFragment.toRoute())
            }
        }
    }
}
