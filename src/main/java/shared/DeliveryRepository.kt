package shared

import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * The employee's delivery repository: holds the schedulers, the network and the delivery API's
 * Retrofit that the employee graph gives it.
 */
class DeliveryRepository(
    val schedulers: RxSchedulers,
    val network: Network,
    val retrofit: Retrofit
)
