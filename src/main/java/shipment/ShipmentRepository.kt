/*
 * Keeps the ChatStore and RxSchedulers passed at construction as private properties and declares
 * no methods.
 */
package shipment

import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

class ShipmentRepository(
    network: Network,
    private val shipmentApi: ChatStore,
    private val schedulers: RxSchedulers
) {
    init {
        PublishSubject.create<Any>()
    }
}
