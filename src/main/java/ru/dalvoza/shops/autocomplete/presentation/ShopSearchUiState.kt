/*
 * A closed set of five states a shop search screen can render; two of them carry the callbacks the
 * view invokes for retry and for picking a suggestion.
 */
package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.shop.ShopSuggestion

sealed interface ShopSearchUiState {

    data object LoadingState : ShopSearchUiState {
        override fun toString() = "Loading"
    }

    data object NotFoundState : ShopSearchUiState {
        override fun toString() = "NotFound"
    }

    data object EmptyState : ShopSearchUiState {
        override fun toString() = "Empty"
    }

    /**
     * Lambdas compare by reference in data class equality, so two `ErrorState` or `ReadyState`
     * values with equal data but different callback instances are not equal.
     */
    data class ErrorState(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ShopSearchUiState {
        override fun toString() = "Error(error=$error, onRetryClick=$onRetryClick)"
    }

    data class ReadyState(
        val suggestions: List<ShopSuggestion>,
        val onSuggestionClicked: (ShopSuggestion) -> Unit
    ) : ShopSearchUiState {
        /**
         * The callback appears in the string only as the lambda's default object text.
         */
        override fun toString() = "Ready(suggestions=$suggestions, onSuggestionClicked=$onSuggestionClicked)"
    }

}
