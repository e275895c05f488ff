/*
 * Builds the employee shops repository and returns it as the ShopsDataSource interface, so callers
 * only see that type.
 */
package employeeshops

import api.outlet.OutletApi
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.shop.employee.EmployeeShopsRepository
import shops.ShopsDataSource

/**
 * Builds the employee's shops (outlets) repository on every get().
 */
class ShopRepositoryFactory(
    private val network: Provider<out Network>,
    private val shopApi: Provider<out OutletApi>,
    private val schedulers: Provider<out RxSchedulers>
) : Factory<ShopsDataSource> {
    /**
     * Each call reads the three providers and makes a new repository.
     */
    override fun get(): ShopsDataSource = EmployeeShopsRepository(network.get(), shopApi.get(), schedulers.get())
}
