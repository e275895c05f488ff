/*
 * Submits the fragment's current query when the keyboard's search action fires. Any other action
 * returns false, so the default editor handling still runs.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.presenter.submitQuery(fragment.searchQuery)
            true
        } else {
            false
        }
    }
}
