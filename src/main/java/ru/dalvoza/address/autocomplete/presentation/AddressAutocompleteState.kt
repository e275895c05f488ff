/*
 * Possible states of the suggestion list: idle, nothing found, loading, a ready list of
 * suggestions, or a failure that carries its own retry callback.
 */
package ru.dalvoza.address.autocomplete.presentation

sealed interface AddressAutocompleteState {
    object Initial: AddressAutocompleteState
    object NoResults: AddressAutocompleteState
    object Loading: AddressAutocompleteState
    data class Ready(
        val addresses: List<SuggestionViewModel>
    ): AddressAutocompleteState
    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ): AddressAutocompleteState
}
