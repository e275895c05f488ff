/*
 * TextWatcher that reports every edit to the presenter as a trimmed query; its before and after
 * callbacks do nothing.
 */
package ru.dalvoza.presentation.catalog.search

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimming turns " ab " into "ab" and whitespace-only text into an empty query.
        val currentText = s.toString().trim()
        fragment.presenter.onQueryChanged(currentText)
    }

    override fun afterTextChanged(s: Editable?) {
        // nothing to do
    }
}
