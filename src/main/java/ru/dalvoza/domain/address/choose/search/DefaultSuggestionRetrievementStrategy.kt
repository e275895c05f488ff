/*
 * Adapts the geocoder address search to the suggestion use case. The query goes into
 * AddressSearch.Params, and each address result in the emitted list is wrapped in its own
 * Suggestion, keeping the list order.
 */
package ru.dalvoza.domain.address.choose.search

import suggestion.AddressChooseSearchUseCase
import geo.Bounds
import io.reactivex.Single
import ru.dalvoza.geocoder.domain.AddressSearch
import suggestion.Suggestion

internal class DefaultSuggestionRetrievementStrategy(private val getSuggestions: AddressSearch) : AddressChooseSearchUseCase {
    override fun getSuggestions(query: String, bounds: Bounds): Single<List<Suggestion>> =
        getSuggestions.execute(AddressSearch.Params(query = query))
            .map { suggestions -> suggestions.map { s -> Suggestion(addressSuggestion = s) } }
}
