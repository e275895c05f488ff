package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.Result2 as Result

internal suspend fun refreshSearch(
    factory: ShopsAutocompleteStoreFactory,
    executor: ShopsAutocompleteStoreFactory.ShopsAutocompleteExecutorImpl,
    getState: () -> ShopSearchStore.ShopSearchStoreState,
) {
    val state = getState()

    // Searches the query stored in state, not one from an intent, so the current query is
    // repeated.
    val result = factory.shopsDataSource.searchSuggestions(
        query = state.query,
    )

    // On failure the list is cleared and the error goes only to mf.a_2.d. No ErrorMessage reaches
    // the store.
    when (result) {
        is Result.Failure -> {
            mf.a_2.d(result.error)
            executor.dispatch(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                    ShopSearchStore.SearchResultState.SearchReadyState(
                        results = emptyList(),
                    )
                )
            )
        }

        is Result.Success -> {
            executor.dispatch(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                    ShopSearchStore.SearchResultState.SearchReadyState(
                        results = result.data,
                    )
                )
            )
        }
    }
}
