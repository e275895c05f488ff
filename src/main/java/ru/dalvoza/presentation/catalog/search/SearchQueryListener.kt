package ru.dalvoza.presentation.catalog.search

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: SearchFragment) : SearchView.m_2 {
    /**
     * Every text change goes to the presenter untrimmed, unlike SearchTextWatcher.
     */
    override fun a(newText: String) {
        fragment.presenter.onQueryChanged(newText)
    }

    override fun b(query: String) {
    }
}
