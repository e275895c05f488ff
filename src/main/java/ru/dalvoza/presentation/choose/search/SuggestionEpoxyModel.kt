/*
 * Shows one address suggestion as an Epoxy list row through view binding. The row displays the
 * suggestion's name, and a tap on that text hands the suggestion to the listener.
 */
package ru.dalvoza.presentation.choose.search

import android.view.View
import app.epoxy.EpoxyModelWithBinding
import suggestion.Suggestion
import ru.dalvoza.address_chooser.R
import ru.dalvoza.address_chooser.databinding.ItemSuggestionBinding

data class SuggestionEpoxyModel(
    val data: Suggestion,
    val listener: (Suggestion) -> Unit,
) : EpoxyModelWithBinding<ItemSuggestionBinding>() {
    init {
        // The Epoxy id is the hash of the name, so two suggestions with equal names get the same
        // id.
        id(data.name.hashCode())
    }

    override val bindBinding: (View) -> ItemSuggestionBinding = ItemSuggestionBinding::bind

    override fun bind(binding: ItemSuggestionBinding) {
        binding.apply {
            secondText.text = data.name

            secondText.setOnClickListener {
                listener(data)
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_suggestion
}
