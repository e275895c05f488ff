/*
 * Ties expand and collapse of the search menu item to the presenter and to the fragment's
 * needsRefresh flag. SearchQueryListener checks that flag before filtering on text changes.
 */
package ru.dalvoza.region.select

import android.view.MenuItem

class SearchCollapseListener(private val fragment: SelectRegionFragment) :
    MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        fragment.presenter.filterRegions("")
        fragment.needsRefresh = true
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.needsRefresh = false
        fragment.presenter.onSearchClosed()
        return true
    }
}
