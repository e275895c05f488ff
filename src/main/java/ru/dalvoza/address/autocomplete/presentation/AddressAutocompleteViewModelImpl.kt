/*
 * Connects the address autocomplete store to the screen by turning each store state into an
 * AddressAutocompleteScreenState and each store label into ScreenIntent events. User actions flow
 * back through callbacks embedded in those states. Each callback sends a StoreIntent (query, retry
 * or select) to the same store. Screen intents are delivered on the main-thread scheduler.
 */
package ru.dalvoza.address.autocomplete.presentation

import app.component.ComponentHost
import mvi.asValue
import storekeeper.getOrCreateStore
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.address.autocomplete.domain.AddressAutocompleteStore
import ru.dalvoza.address.autocomplete.domain.AddressAutocompleteStoreFactory
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.utils.mvikotlin.rxjava.labels

class AddressAutocompleteViewModelImpl(
    private val storeFactory: AddressAutocompleteStoreFactory.StoreFactoryProvider,
    private val schedulers: RxSchedulers,
    val componentContext: ComponentHost
) : ComponentHost by componentContext {

    /**
     * The one store that every stream and callback below reads from or sends to; the factory
     * lambda is handed to getOrCreateStore.
     */
    private val store = instanceKeeper.getOrCreateStore {
        storeFactory.get().create()
    }
    /**
     * Each label is expanded into a list of screen intents by LabelToScreenIntents, and the lists
     * are flattened into one stream.
     */
    val screenIntents: Observable<ScreenIntent> = store.labels
        .flatMapIterable(LabelToScreenIntents)
        .mergeWith(PublishSubject.create<ScreenIntent>())
        .observeOn(schedulers.mainThreadScheduler())

    val screenStates: Value<AddressAutocompleteScreenState> =
    store.asValue()
        .map { storeState ->
            val storeSearchState = storeState.searchState
            val searchQuery = storeState.query
            // A Ready search state with no suggestions is split by query, so an empty query shows
            // Initial rather than NoResults.
            val searchState = when (storeSearchState) {
                is AddressAutocompleteStore.SearchState.LoadingSearchState -> {
                    AddressAutocompleteState.Loading
                }
                is AddressAutocompleteStore.SearchState.ErrorSearchState -> {
                    // Passed as a function reference, so the error UI can resend RetryIntent
                    // without touching the store itself.
                    AddressAutocompleteState.Error(storeSearchState.error, ::onRetryClick)
                }
                is AddressAutocompleteStore.SearchState.ReadySearchState -> {
                    if (storeSearchState.suggestions.isNotEmpty()) {
                        // Each click closure captures its own address object, so a tap selects
                        // exactly that entry; name becomes the address line and unrestrictedName
                        // the city line.
                        val addresses = storeSearchState.suggestions.map { address ->
                            SuggestionViewModel(
                                address = address.name,
                                city = address.unrestrictedName,
                                onClick = {
                                    store.accept(
                                        AddressAutocompleteStore.StoreIntent.SelectIntent(address)
                                    )
                                }
                            )
                        }
                        AddressAutocompleteState.Ready(addresses)
                    } else {
                        // Example: no suggestions with query "" gives Initial, while no
                        // suggestions with query "Lenina" gives NoResults.
                        if (searchQuery.isEmpty()) {
                            AddressAutocompleteState.Initial
                        } else AddressAutocompleteState.NoResults
                    }
                }
            }
            // New lambdas are built on every mapping, so successive screen states compare unequal
            // even when their data matches.
            AddressAutocompleteScreenState(
                state = searchState,
                searchQuery = searchQuery,
                onQueryChanged = { newQuery ->
                    store.accept(
                        AddressAutocompleteStore.StoreIntent.QueryIntent(newQuery)
                    )
                }
            )
        }

    private fun onRetryClick() {
        store.accept(AddressAutocompleteStore.StoreIntent.RetryIntent)
    }

    /**
     * Builds a view model for the given ComponentHost, whose instanceKeeper is then used to hold
     * the store.
     */
    interface Factory {
        fun create(componentContext: ComponentHost): AddressAutocompleteViewModelImpl
    }
}
