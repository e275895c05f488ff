package shipment

import io.reactivex.subjects.a_2
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * network is a plain constructor parameter, not a stored property.
 */
class ShipmentRepository(
    network: Network,
    private val shipmentApi: ChatStore,
    private val schedulers: RxSchedulers
) {
    init {
        a_2<Any>()
    }
}
