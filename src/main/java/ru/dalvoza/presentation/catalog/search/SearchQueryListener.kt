/*
 * Forwards each text change and each submit from the SearchView to the presenter. Returning false
 * leaves the SearchView's default handling in place.
 */
package ru.dalvoza.presentation.catalog.search

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: SearchFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        fragment.presenter.onQueryChanged(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.presenter.submitQuery(query)
        return false
    }
}
