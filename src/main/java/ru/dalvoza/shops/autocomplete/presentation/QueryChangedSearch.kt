/*
 * Handles a changed query by showing loading, waiting, searching suggestions for the new text and
 * dispatching a ready state with the results, or an empty list after logging a failure.
 */
package ru.dalvoza.shops.autocomplete.presentation

import kotlinx.coroutines.delay
import ru.dalvoza.domain.Result2 as Result
import timber.log.Timber

internal suspend fun queryChangedSearch(
    executor: ShopsAutocompleteStoreFactory.ShopsAutocompleteExecutorImpl,
    factory: ShopsAutocompleteStoreFactory,
    intent: ShopSearchStore.ShopSearchIntent,
) {
    executor.dispatchMessage(
        ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
            ShopSearchStore.SearchResultState.SearchLoadingState
        )
    )

    // This 300 ms pause is cancellable, so if the running coroutine is cancelled during it, delay
    // throws and no search is made.
    delay(300)

    // The cast is unchecked, so callers must pass a QueryChangedIntent or a ClassCastException is
    // thrown.
    val query = (intent as ShopSearchStore.ShopSearchIntent.QueryChangedIntent).query

    val result = factory.shopsDataSource.searchSuggestions(query)

    when (result) {
        is Result.Failure -> {
            Timber.d(result.error)
            executor.dispatchMessage(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                    ShopSearchStore.SearchResultState.SearchReadyState(emptyList())
                )
            )
        }

        is Result.Success -> {
            executor.dispatchMessage(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                    ShopSearchStore.SearchResultState.SearchReadyState(result.value)
                )
            )
        }
    }
}
