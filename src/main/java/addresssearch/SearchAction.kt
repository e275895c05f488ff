package addresssearch

import suggestion.Suggestion
import ru.dalvoza.domain.order.FullAddressInfo

/**
 * What drives the address search: the start, a typed query, a picked suggestion, or an address
 * chosen on the map.
 */
sealed class SearchAction {
    object Bootstrap : SearchAction()
    data class QueryAction(val query: String) : SearchAction()
    data class SuggestionAction(val suggestion: Suggestion) : SearchAction()
    data class SearchResult(val addressInfo: FullAddressInfo) : SearchAction()
}
