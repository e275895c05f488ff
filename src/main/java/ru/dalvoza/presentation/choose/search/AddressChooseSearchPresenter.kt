/*
 * Connects the search store to the view. On the first view attach it subscribes to the store's
 * effects and to its suggestions state stream, turns each item into view-state calls, and records
 * a screen-view analytics event. Both subscriptions are kept in disposables from BasePresenter.
 */
package ru.dalvoza.presentation.choose.search

import addresssearch.SearchEvent
import addresssearch.SuggestionsState
import events.ScreenViewEvent as ScreenEvent
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.presentation.base.moxy.BasePresenter

class AddressChooseSearchPresenter(
    val store: AddressChooseSearchStore,
    val analytics: AnalyticsTracker
) : BasePresenter<AddressChooseSearchView>() {

    override fun onFirstViewAttach() {
        // A chosen address opens the confirmation dialog, while a query change writes the query
        // back into the search field through showError.
        disposables += store.effects.subscribe {
            when (it) {
                is SearchEvent.AddressChosen -> viewState.notifyAddressSelected(it.address)
                is SearchEvent.QueryChanged -> viewState.showError(it.query)
            }
        }

        disposables.add(
            store.state.value.subscribe {
                when (it) {
                    is SuggestionsState.SuggestionsLoaded -> {
                        // Suggestions are shown before the loader is hidden; states other than
                        // loading and loaded leave the view as it is.
                        viewState.showSuggestions(it.suggestions)
                        viewState.setLoading(false)
                    }
                    is SuggestionsState.SuggestionsLoading -> {
                        viewState.setLoading(true)
                    }
                    else -> {
                    }
                }
            }
        )

        analytics.track(ScreenEvent.create(AnalyticsScreen.ENTER_ADDRESS, null))
    }
}
