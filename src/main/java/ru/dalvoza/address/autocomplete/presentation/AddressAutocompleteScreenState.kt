/*
 * Screen state bundling the list state, current query text and query-change callback.
 */
package ru.dalvoza.address.autocomplete.presentation

data class AddressAutocompleteScreenState(
    val state: AddressAutocompleteState,
    val searchQuery: String,
    val onQueryChanged: (String) -> Unit
)
