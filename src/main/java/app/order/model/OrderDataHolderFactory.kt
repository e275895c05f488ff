/*
 * Builds a new OrderDataHolder on every get(), taking the OrderDataSource from the confirm
 * component's provider.
 */
package app.order.model

import customer.confirm.ConfirmComponent
import ru.dalvoza.domain.order.OrderDataSource

class OrderDataHolderFactory(orderDataSource: ConfirmComponent.OrderDataSourceProvider) : injection.Factory {
    private val orderDataSource: inject.Provider<OrderDataSource> = orderDataSource

    override fun get(): Any = OrderDataHolder(orderDataSource.get())
}
