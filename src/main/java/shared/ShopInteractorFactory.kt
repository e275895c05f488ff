package shared

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.order.OrderShopsHolder
import shops.ShopsDataSource

/**
 * Builds the holder of the employee's order shops over the shops repository on every get().
 */
class ShopInteractorFactory(
    private val dispatchers: Provider<out SharedInstanceHolder>,
    private val shopRepository: Provider<out ShopsDataSource>
) : Factory<OrderShopsHolder> {
    override fun get(): OrderShopsHolder = OrderShopsHolder(dispatchers.get(), shopRepository.get())
}
