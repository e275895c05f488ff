/*
 * Drives the address search screen: actions pushed into actionSubject, plus addresses picked on
 * the map, are turned by switchMap into a stream of suggestion states. One-off events, such as
 * query text changes and a chosen address, go out separately through effects. lastQuery and
 * suggestionsState are shared between the branches: the first holds the text shown in the query
 * field, the second the last loaded list, which is re-emitted when a selection starts no new
 * search. Both outputs are delivered on the main thread.
 */
package ru.dalvoza.presentation.choose.search

import addresssearch.SearchAction
import addresssearch.SearchEvent
import addresssearch.SuggestionsState
import geo.Bounds
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.order.SearchAddresses
import ru.dalvoza.presentation.choose.AddressChooseScreen
import suggestion.AddressChooseSearchUseCase

class AddressChooseSearchStore(
    private val suggestionRetrievementStrategy: AddressChooseSearchUseCase,
    private val schedulers: RxSchedulers,
    val eventsMediator: AddressChooseEventsMediator,
    private val getFullAddressInfo: SearchAddresses,
    private val addressHolder: AddressHolder,
    private val getRegion: AuthRegionsRepository
) {
    /**
     * PublishSubject keeps no history, so actions sent before state is subscribed are lost; the
     * first load comes from the Bootstrap that state starts with.
     */
    internal val actionSubject = PublishSubject.create<SearchAction>()
    private val effectSubject = PublishSubject.create<SearchEvent>()

    // Query text restored from the address chosen earlier; it is also published as the current query.
    private val alreadyChosenAddress = lazy {
        addressHolder.currentAddressLazy.value
            .map { addressResult ->
                with(addressResult.address) {
                    // An address with a house is shown as is; otherwise a trailing comma and space
                    // let the user type the house, and no stored address gives an empty query.
                    if (hasHouse) address else "$address, "
                }
            }
            .switchIfEmpty(Maybe.just(""))
            .doOnSuccess {
                lastQuery = it
                effectSubject.onNext(SearchEvent.QueryChanged(it))
            }
            .toObservable()
    }

    internal var lastQuery: String = ""
    /**
     * Holds only Loaded states, set in doOnNext below; until the first list arrives, the fallbacks
     * emit Loading.
     */
    private var suggestionsState: SuggestionsState = SuggestionsState.SuggestionsLoading

    /**
     * hide stops callers from casting back to the subject and pushing events.
     */
    val effects = effectSubject.hide().observeOn(schedulers.mainThreadScheduler())
    val state: Lazy<Observable<SuggestionsState>> = lazy {
        // Addresses picked on the map restart the search with their text.
        val addressFromMap = addressHolder.addressUpdatesLazy.value
            .filter { it.from == AddressChooseScreen.MAP }
            .map { it.addressInfo }
        val actions = actionSubject
            .startWith(SearchAction.Bootstrap)
            .mergeWith(addressFromMap.map { SearchAction.SearchResult(it) })
        // switchMap drops the in-flight work of the previous action, so only suggestions for the
        // latest action reach the screen.
        actions
            .switchMap { action ->
                when (action) {
                    is SearchAction.QueryAction -> {
                        // loadSuggestions emits Loading, then Loaded; a failed region or
                        // suggestion lookup yields an empty Loaded list, so this branch never
                        // errors.
                        loadSuggestions(action.query)
                    }

                    is SearchAction.Bootstrap -> {
                        alreadyChosenAddress.value.flatMap { currentAddress ->
                            loadSuggestions(currentAddress)
                        }
                    }

                    is SearchAction.SuggestionAction -> {
                        // defer reads lastQuery at subscription, before doOnSubscribe overwrites
                        // it with the suggestion name, so query is the text the field held when
                        // the suggestion was tapped; a failed lookup puts the last loaded list
                        // back instead of ending the stream.
                        Observable.defer {
                            val suggestion = action.suggestion
                            val query = lastQuery
                            // On success the resolved address becomes current and is published
                            // with source SEARCH, which the map filter above skips, so it does not
                            // loop back as a SearchResult.
                            getFullAddressInfo.execute(SearchAddresses.Params(suggestion.unrestrictedName))
                                .doOnSubscribe {
                                    lastQuery = suggestion.name
                                    effectSubject.onNext(SearchEvent.QueryChanged(suggestion.name))
                                }
                                .doOnSuccess {
                                    addressHolder.currentAddress = it
                                    addressHolder.addressUpdates.onNext(AddressHolder.AddressUpdate(it, AddressChooseScreen.SEARCH))
                                }
                                .toObservable()
                                .flatMap {
                                    // A complete address is selected; an unchanged valid query is chosen as is;
                                    // otherwise the search continues from the resolved address.
                                    if (it.hasHouse) {
                                        // Re-emits the current list, which stays on screen while
                                        // the address is selected.
                                        Completable.fromAction(SelectAddressAction(this, it)).andThen(Observable.just(suggestionsState))
                                    } else if (suggestion.name.trim() == query.trim() && it.isValidForDelivery) {
                                        // For example, query "Main st " and suggestion "Main st"
                                        // match after trimming, so a deliverable address is chosen
                                        // at once instead of being searched again.
                                        effectSubject.onNext(SearchEvent.AddressChosen(it))
                                        Observable.just(suggestionsState)
                                    } else {
                                        // The trailing comma and space match the Bootstrap text
                                        // for an address without a house.
                                        loadSuggestions("${it.address}, ")
                                    }
                                }
                                .startWith(SuggestionsState.SuggestionsLoading)
                                .onErrorReturn { suggestionsState }
                        }
                    }
                    is SearchAction.SearchResult -> {
                        loadSuggestions(action.addressInfo.address)
                            .doOnSubscribe {
                                // The field and lastQuery follow the map address only once its
                                // search is subscribed, so a search dropped by switchMap before
                                // starting changes neither.
                                lastQuery = action.addressInfo.address
                                effectSubject.onNext(SearchEvent.QueryChanged(action.addressInfo.address))
                            }

                    }
                }
            }
            .doOnNext {
                // Loading states are skipped so the fallbacks restore the last real list rather
                // than a loading state.
                if (it is SuggestionsState.SuggestionsLoaded) {
                    suggestionsState = it
                }
            }
            .observeOn(schedulers.mainThreadScheduler())
    }

    // Suggestions are searched within the bounds of the current region.
    private fun loadSuggestions(query: String) = getRegion
        .execute()
        .map { Bounds(it.bottomLeftBoundary, it.topRightBoundary) }
        .flatMap { bounds ->
            suggestionRetrievementStrategy.getSuggestions(query, bounds)
        }
        .onErrorReturn { emptyList() }
        .map<SuggestionsState> { SuggestionsState.SuggestionsLoaded(it) }
        .toObservable()
        .startWith(SuggestionsState.SuggestionsLoading)
}
