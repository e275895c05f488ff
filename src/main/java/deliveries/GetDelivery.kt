/*
 * Passes the id from Params straight to the data source and returns its Single unchanged, with no
 * caching or mapping here.
 */
package deliveries

import deliverymodel.DeliveryDataSource
import io.reactivex.Single
import ru.dalvoza.domain.delivery.Delivery

/**
 * Loads one courier delivery by its id.
 */
class GetDelivery(private val deliveryDataSource: DeliveryDataSource) {

    fun execute(params: Params): Single<Delivery> = deliveryDataSource.getDeliveryForCourier(params.deliveryId)

    class Params(val deliveryId: String)
}
