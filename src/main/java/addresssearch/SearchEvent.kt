package addresssearch

import ru.dalvoza.domain.order.FullAddressInfo

/**
 * One-off events of the address search: the query text was replaced, or an address was chosen.
 */
sealed class SearchEvent {
    data class QueryChanged(val query: String) : SearchEvent()
    data class AddressChosen(val address: FullAddressInfo) : SearchEvent()
}
