/*
 * Defines the contract of an MVIKotlin store for shop search: intents go in, and it exposes a
 * state plus one-shot labels. The state pairs the current query text with a search result state.
 * That result state is one of three: loading, ready with a list of suggestions, or an error that
 * remembers the state it replaced. Labels report leaving the screen or a chosen shop. A chosen
 * suggestion goes in as a `ShopSuggestion`, but the label that comes out carries a
 * `ShopSearchResult`.
 */
package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestion
import com.arkivanov.mvikotlin.core.store.Store

internal interface ShopSearchStore :
    Store<ShopSearchStore.ShopSearchIntent, ShopSearchStore.ShopSearchStoreState, ShopSearchStore.ShopSearchLabel> {

    data class ShopSearchStoreState(
        val query: String,
        val searchState: SearchResultState
    ) {
        /**
         * Short names in the string form of each state, intent and label keep log output compact;
         * equality still comes from the data class fields.
         */
        override fun toString() = "State(query=$query, searchState=$searchState)"
    }

    sealed interface SearchResultState {

        data object SearchLoadingState : SearchResultState {
            override fun toString() = "Loading"
        }

        /**
         * `previousState` holds the search state that was current when the error arrived, so a
         * retry can put it back. It can itself be a `SearchErrorState` when errors stack up.
         */
        data class SearchErrorState(
            val error: Throwable,
            val previousState: SearchResultState
        ) : SearchResultState {
            override fun toString() = "Error(error=$error, previousState=$previousState)"
        }

        data class SearchReadyState(
            val shopsSuggestions: List<ShopSuggestion>
        ) : SearchResultState {
            override fun toString() = "Ready(shopsSuggestions=$shopsSuggestions)"
        }
    }

    sealed interface ShopSearchIntent {

        data object BackIntent : ShopSearchIntent {
            override fun toString() = "Back"
        }

        data class QueryChangedIntent(
            val query: String
        ) : ShopSearchIntent {
            override fun toString() = "QueryChanged(query=$query)"
        }

        data object RetryIntent : ShopSearchIntent {
            override fun toString() = "Retry"
        }

        /**
         * Carries the raw suggestion the user picked; the store turns it into a full result before
         * anything is reported outward.
         */
        data class SuggestionChosenIntent(
            val suggestion: ShopSuggestion
        ) : ShopSearchIntent {
            override fun toString() = "SuggestionChosen(suggestion=$suggestion)"
        }
    }

    sealed interface ShopSearchLabel {

        data object ExitLabel : ShopSearchLabel {
            override fun toString() = "Exit"
        }

        /**
         * Holds the resolved `ShopSearchResult`, not the suggestion, so it is only published after
         * that lookup succeeds.
         */
        data class SuggestionChosenLabel(
            val suggestion: ShopSearchResult
        ) : ShopSearchLabel {
            override fun toString() = "SuggestionChosen(suggestion=$suggestion)"
        }
    }

}
