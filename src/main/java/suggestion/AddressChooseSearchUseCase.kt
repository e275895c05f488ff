package suggestion

import geo.Bounds
import io.reactivex.Single

/**
 * Address suggestions for a typed query, looked up within the given map bounds.
 */
interface AddressChooseSearchUseCase {
    fun getSuggestions(query: String, bounds: Bounds): Single<List<Suggestion>>
}
