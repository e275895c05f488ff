/*
 * Builds one suggestion row per item of the list given to setData, each wired to the click
 * callback set at build time.
 */
package ru.dalvoza.presentation.choose.search

import addresssearch.Suggestion
import com.airbnb.epoxy.TypedEpoxyController

class SuggestionController : TypedEpoxyController<List<Suggestion>>() {

    var onSuggestClicked: (Suggestion) -> Unit = {}

    override fun buildModels(data: List<Suggestion>) {
        data.forEach { suggestion ->
            SuggestionEpoxyModel(suggestion, onSuggestClicked).addTo(this)
        }
    }
}
