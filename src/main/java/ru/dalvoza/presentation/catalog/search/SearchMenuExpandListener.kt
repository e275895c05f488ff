/*
 * Lets the search menu item expand freely and routes back when it collapses; returning true from
 * both lets the expand or collapse proceed.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.MenuItem

import app.navigation.UiEvent

class SearchMenuExpandListener(private val fragment: SearchFragment) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.router.backTo(UiEvent.BACK)
        return true
    }
}
