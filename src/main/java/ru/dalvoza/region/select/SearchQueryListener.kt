/*
 * Sends search text to the presenter's filterRegions: always on submit, and on typed changes only
 * while the fragment's needsRefresh is set. Both callbacks return true to mark the event handled.
 */
package ru.dalvoza.region.select

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: SelectRegionFragment) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.presenter.filterRegions(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (fragment.needsRefresh) {
            fragment.presenter.filterRegions(newText)
        }
        return true
    }
}
