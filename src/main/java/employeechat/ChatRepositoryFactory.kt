package employeechat

import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import shipment.ChatStore
import shipment.ShipmentRepository

/**
 * Builds the employee's shipment chat repository from its providers on every get(). The profile
 * storage is kept for the graph's wiring only.
 */
class ChatRepositoryFactory(
    private val schedulers: Provider<out RxSchedulers>,
    private val network: Provider<out Network>,
    private val chatApi: Provider<out Retrofit>,
    private val profileStorage: Provider<out SharedPreferences>
) : Factory<ShipmentRepository> {
    override fun get(): ShipmentRepository = ShipmentRepository(
        network.get(),
        chatApi.get().create(ChatStore::class.java),
        schedulers.get()
    )
}
