/*
 * Builds a StatisticsRepository from four providers, each read once per get(), so every call
 * returns a new repository.
 */
package employeestatistics

import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * Builds the employee's statistics repository from its providers on every get().
 */
class StatisticsRepositoryFactory(
    private val network: Provider<out Network>,
    private val retrofit: Provider<out Retrofit>,
    private val schedulers: Provider<out RxSchedulers>,
    private val profileStorage: Provider<out SharedPreferences>
) : Factory<StatisticsRepository> {
    /**
     * Argument order matches the constructor: network, Retrofit, schedulers, profile preferences.
     */
    override fun get(): StatisticsRepository =
        StatisticsRepository(network.get(), retrofit.get(), schedulers.get(), profileStorage.get())
}
