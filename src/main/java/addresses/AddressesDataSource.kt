package addresses

import io.reactivex.Single
import ru.dalvoza.domain.order.Suggest

/**
 * Address suggestions for what the user has typed so far.
 */
interface AddressesDataSource {

    fun fetchOrder(query: String): Single<List<Suggest>>
}
