package shared

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.order.OrderShopsHolder
import ru.dalvoza.data.storage.KeyValueStorage
import shops.ShopsDataSource

/**
 * Builds the holder of the employee's order shops over the shops repository on every get().
 */
class ShopInteractorFactory(
    private val userStorage: Provider<out KeyValueStorage>,
    private val shopRepository: Provider<out ShopsDataSource>
) : Factory<OrderShopsHolder> {
    override fun get(): OrderShopsHolder = OrderShopsHolder(SharedInstanceHolder, shopRepository.get())
}
