/*
 * Builds the MVIKotlin store through the factory's storeFactory and delegates every Store member
 * to that instance. The class itself adds only the ShopSearchStore type.
 */
package ru.dalvoza.shops.autocomplete.presentation

internal class ShopsAutocompleteStoreImpl(
    factory: ShopsAutocompleteStoreFactory
): ShopSearchStore, com.arkivanov.mvikotlin.core.store.Store<
        ShopSearchStore.ShopSearchIntent,
        ShopSearchStore.ShopSearchStoreState,
        ShopSearchStore.ShopSearchLabel,
> by kotlin.run({
        /**
         * The store starts in the loading state with the initial query, or an empty string if
         * there is none. The bootstrapper then hands InitialAction to the executor to fetch the
         * first results.
         */
        val initialState = ShopSearchStore.ShopSearchStoreState(
            query = factory.initialQuery.orEmpty(),
            searchState = ShopSearchStore.SearchResultState.SearchLoadingState,
        )

    factory.storeFactory.create(
        name = "ShopsAutocompleteStore",
        initialState = initialState,
        bootstrapper = com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(
            ShopsAutocompleteStoreFactory.ExecutorAction.InitialAction,
        ),
        executorFactory = { factory.ShopsAutocompleteExecutorImpl() },
        reducer = ShopsAutocompleteStoreFactory.ShopsAutocompleteReducer,
    )
})
