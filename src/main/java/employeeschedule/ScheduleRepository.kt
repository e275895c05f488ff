package employeeschedule

import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network

/**
 * The employee's schedule repository: holds the schedulers, the dispatchers, the network and the
 * schedule API's Retrofit that the employee graph gives it.
 */
class ScheduleRepository(
    val schedulers: RxSchedulers,
    val dispatchers: SharedInstanceHolder,
    val network: Network,
    val retrofit: Retrofit
)
