package ru.dalvoza.shops.autocomplete.domain

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import mvi.asValue
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchStore
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchUiState
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteScreenState
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteStoreFactory
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteStoreImpl
import storekeeper.getOrCreateStore

/**
 * The shop finder's view model: turns the search store's state into the screen state and hands
 * on the store's labels. The store is kept in the instance keeper, so it outlives configuration
 * changes and the initial query only seeds the first one.
 */
internal class ShopsAutocompleteViewModelImpl(
    private val executorFactory: ShopsAutocompleteStoreFactory.ExecutorFactory,
    componentContext: ComponentContext,
    initialQuery: String?,
) {

    private val store = componentContext.instanceKeeper.getOrCreateStore {
        ShopsAutocompleteStoreImpl(executorFactory.create(initialQuery))
    }

    val labels: Flow<ShopSearchStore.ShopSearchLabel> = store.labels

    val state: Value<ShopsAutocompleteScreenState> = store.asValue().map { storeState ->
        ShopsAutocompleteScreenState(
            state = uiState(storeState),
            searchQuery = storeState.query,
            onQueryChanged = { query -> store.accept(ShopSearchStore.ShopSearchIntent.QueryChangedIntent(query)) },
            onBackPressed = { store.accept(ShopSearchStore.ShopSearchIntent.BackIntent) },
        )
    }

    /**
     * An empty result is the empty screen while nothing is typed, and "not found" for a typed
     * query.
     */
    private fun uiState(storeState: ShopSearchStore.ShopSearchStoreState): ShopSearchUiState =
        when (val searchState = storeState.searchState) {
            is ShopSearchStore.SearchResultState.SearchLoadingState -> ShopSearchUiState.LoadingState
            is ShopSearchStore.SearchResultState.SearchErrorState -> ShopSearchUiState.ErrorState(
                error = searchState.error,
                onRetryClick = { store.accept(ShopSearchStore.ShopSearchIntent.RetryIntent) },
            )
            is ShopSearchStore.SearchResultState.SearchReadyState -> when {
                searchState.shopsSuggestions.isNotEmpty() -> ShopSearchUiState.ReadyState(
                    suggestions = searchState.shopsSuggestions,
                    onSuggestionClicked = { suggestion ->
                        store.accept(ShopSearchStore.ShopSearchIntent.SuggestionChosenIntent(suggestion))
                    },
                )
                storeState.query.isEmpty() -> ShopSearchUiState.EmptyState
                else -> ShopSearchUiState.NotFoundState
            }
        }

    interface Factory {
        fun create(componentContext: ComponentContext, initialQuery: String?): ShopsAutocompleteViewModelImpl
    }
}
