/*
 * Declares the contract of an MVI store for address autocomplete. Intents carry the typed query, a
 * chosen suggestion or a retry request; state pairs the query with a search state; and a label
 * reports the fully resolved address.
 */
package ru.dalvoza.address.autocomplete.domain

import ru.dalvoza.domain.order.AddressSuggestion
import ru.dalvoza.domain.order.FullAddressInfo
import com.arkivanov.mvikotlin.core.store.Store

interface AddressAutocompleteStore :
    Store<
            AddressAutocompleteStore.StoreIntent,
            AddressAutocompleteStore.StoreState,
            AddressAutocompleteStore.StoreLabel
            > {

    data class StoreState(
        val query: String,
        val searchState: SearchState
    )

    sealed interface SearchState {
        object LoadingSearchState : SearchState

        data class ReadySearchState(
            val suggestions: List<AddressSuggestion>
        ) : SearchState

        /**
         * previousState keeps the search state that was showing when the error happened, so a
         * retry can put it back.
         */
        data class ErrorSearchState(
            val previousState: SearchState,
            val error: Throwable,
        ) : SearchState
    }

    sealed interface StoreLabel {
        class AddressSelectedLabel(val address: FullAddressInfo) : StoreLabel
    }

    sealed interface StoreIntent {
        class QueryIntent(
            val query: String
        ) : StoreIntent

        class SelectIntent(
            val suggestion: AddressSuggestion
        ) : StoreIntent

        object RetryIntent : StoreIntent
    }
}
