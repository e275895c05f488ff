package shared

import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * The employee's tasks repository: holds the tasks API's Retrofit, the network and the schedulers
 * that the employee graph gives it.
 */
class TasksRepository(
    val retrofit: Retrofit,
    val network: Network,
    val schedulers: RxSchedulers
)
