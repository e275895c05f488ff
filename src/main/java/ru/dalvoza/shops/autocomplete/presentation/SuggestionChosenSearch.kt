/*
 * Resolves a chosen suggestion into a shop by the suggestion's uri and the current query. On
 * failure it dispatches an ErrorMessage; on success it publishes a SuggestionChosenLabel and puts
 * back the earlier search state.
 */
package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.Result2 as Result

internal suspend fun suggestionChosenSearch(
    executor: ShopsAutocompleteStoreFactory.ShopsAutocompleteExecutorImpl,
    factory: ShopsAutocompleteStoreFactory,
    intent: ShopSearchStore.ShopSearchIntent,
    state: ShopSearchStore.ShopSearchStoreState,
) {
    executor.dispatchMessage(
        ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
            ShopSearchStore.SearchResultState.SearchLoadingState
        )
    )
    // The cast is unchecked, so callers must pass a SuggestionChosenIntent. The suggestion's uri
    // serves as the shop uid.
    val shopUid = (intent as ShopSearchStore.ShopSearchIntent.SuggestionChosenIntent).suggestion.uri

    val result = factory.shopsDataSource.findShop(
        query = state.query,
        shopUid = shopUid,
    )

    when (result) {
        is Result.Failure -> {
            executor.dispatchMessage(ShopsAutocompleteStoreFactory.StoreMessage.ErrorMessage(
                result.error
            ))
        }
        is Result.Success -> {
            val shopFromStore = result.value
            executor.publishLabel(ShopSearchStore.ShopSearchLabel.SuggestionChosenLabel(
                suggestion = shopFromStore,
            ))
            // The state parameter was captured before loading was dispatched, so this restores the
            // pre-lookup search state and undoes the loading message.
            executor.dispatchMessage(
                ShopsAutocompleteStoreFactory.StoreMessage.SearchStateMessage(
                state.searchState))
        }
    }
}
