/*
 * Converts a store label into the screen intents it causes; a selected address becomes a single
 * SelectAddress intent carrying that address.
 */
package ru.dalvoza.address.autocomplete.presentation

import ru.dalvoza.address.autocomplete.domain.AddressAutocompleteStore

internal val LabelToScreenIntents: (AddressAutocompleteStore.StoreLabel) -> List<ScreenIntent> = { it ->
    when (it) {
        is AddressAutocompleteStore.StoreLabel.AddressSelectedLabel -> {
            listOf(ScreenIntent.SelectAddress(it.address))
        }
    }
}
