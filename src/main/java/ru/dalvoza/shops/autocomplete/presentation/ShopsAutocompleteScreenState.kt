/*
 * Holds what the screen renders, plus its typing and back callbacks.
 */
package ru.dalvoza.shops.autocomplete.presentation

data class ShopsAutocompleteScreenState(
    val state: ShopSearchUiState,
    val searchQuery: String,
    val onQueryChanged: (String) -> Unit,
    val onBackPressed: () -> Unit,
)
