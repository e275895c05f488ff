package employeestatistics

import android.content.SharedPreferences
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * The employee's statistics repository: holds the network, the statistics API's Retrofit, the
 * schedulers and the profile preferences that the employee graph gives it.
 */
class StatisticsRepository(
    val network: Network,
    val retrofit: Retrofit,
    val schedulers: RxSchedulers,
    val profileStorage: SharedPreferences
)
