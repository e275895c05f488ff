package delivery

import dagger.internal.Factory
import deliveries.GetDelivery
import deliverymodel.DeliveryDataSource
import javax.inject.Provider

/**
 * Each get() builds a new GetDelivery over the data source current at that moment.
 */
class DeliveryProvider(private val deliveryDataSource: Provider<DeliveryDataSource>) : Factory<GetDelivery> {

    override fun get(): GetDelivery = GetDelivery(deliveryDataSource.get())
}
