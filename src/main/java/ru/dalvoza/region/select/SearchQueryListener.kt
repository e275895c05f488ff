package ru.dalvoza.region.select

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: SelectRegionFragment) :
    SearchView.m_2 {
    override fun b(query: String) {
        fragment.presenter.filterRegions(query)
    }

    /**
     * Live filtering runs only while search is expanded, as needsRefresh shows.
     */
    override fun a(newText: String) {
        if (fragment.needsRefresh) {
            fragment.presenter.filterRegions(newText)
        }
    }
}
