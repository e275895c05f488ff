/*
 * Bundles the Rx schedulers and the CheckStore packaging API it is given and exposes both as
 * read-only properties.
 */
package app.delivery

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

class DeliveryComponents(
    schedulers: RxSchedulers,
    network: Network,
    deliveryPackagingApi: CheckStore,
) {

    val deliveryPackagingApi: CheckStore = deliveryPackagingApi
    val schedulers: RxSchedulers = schedulers
}
