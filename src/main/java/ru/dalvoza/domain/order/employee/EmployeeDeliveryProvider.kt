package ru.dalvoza.domain.order.employee

import dagger.internal.Factory
import deliveries.GetDelivery
import deliverymodel.DeliveryDataSource
import javax.inject.Provider

/**
 * The employee's delivery lookup, built anew on each get() over the delivery data source.
 */
class EmployeeDeliveryProvider(
    private val deliveryDataSource: Provider<DeliveryDataSource>,
) : Factory<GetDelivery> {

    override fun get(): GetDelivery = GetDelivery(deliveryDataSource.get())
}
