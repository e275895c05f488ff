/*
 * Repeats the search for the query already held in store state and replaces the suggestions with
 * the result, or with an empty list on failure, without a loading step first.
 */
package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.Result2 as Result
import timber.log.Timber

internal suspend fun refreshSearch(
    factory: ShopsAutocompleteStoreFactory,
    executor: ShopsAutocompleteStoreFactory.ShopsAutocompleteExecutorImpl,
    getState: () -> ShopSearchStore.ShopSearchStoreState,
) {
    // State is read once, so a query change after this point does not alter this request.
    val state = getState()

    val result = factory.shopsDataSource.searchSuggestions(
        query = state.query,
    )

    // On failure the list is cleared and the error goes only to Timber.d. No ErrorMessage reaches
    // the store.
    when (result) {
        is Result.Failure -> {
            Timber.d(result.error)
            executor.dispatchMessage(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                    ShopSearchStore.SearchResultState.SearchReadyState(
                        shopsSuggestions = emptyList(),
                    )
                )
            )
        }

        is Result.Success -> {
            // The list is replaced wholesale by result.value; the old search state stays visible
            // until this message arrives.
            executor.dispatchMessage(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                    ShopSearchStore.SearchResultState.SearchReadyState(
                        shopsSuggestions = result.value,
                    )
                )
            )
        }
    }
}
