package shared

import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * Builds the employee's delivery repository from its providers on every get().
 */
class DeliveryRepositoryFactory(
    private val schedulers: Provider<out RxSchedulers>,
    private val network: Provider<out Network>,
    private val retrofit: Provider<out Retrofit>
) : Factory<DeliveryRepository> {
    override fun get(): DeliveryRepository = DeliveryRepository(schedulers.get(), network.get(), retrofit.get())
}
