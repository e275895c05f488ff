/*
 * Runs the first suggestion search for the factory's initial query and dispatches exactly one
 * ready state built from the outcome, with no error message and no logging.
 */
package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.Result2 as Result

internal suspend fun initialSearch(
    factory: ShopsAutocompleteStoreFactory,
    executor: ShopsAutocompleteStoreFactory.ShopsAutocompleteExecutorImpl,
) {
    // A null initialQuery skips the search and leaves result null, which falls to the else branch
    // and yields an empty list, just like a failure.
    val result = factory.initialQuery?.let { initialQuery ->
        factory.shopsDataSource.searchSuggestions(initialQuery)
    }

    val stateMessage = if (result is Result.Success) {
        ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
            ShopSearchStore.SearchResultState.SearchReadyState(
                shopsSuggestions = result.value,
            )
        )
    } else {
        ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
            ShopSearchStore.SearchResultState.SearchReadyState(
                shopsSuggestions = emptyList(),
            )
        )
    }

    executor.dispatchMessage(stateMessage)
}
