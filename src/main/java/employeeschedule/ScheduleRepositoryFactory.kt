/*
 * Builds a ScheduleRepository by reading each of its four providers once per get(), so every call
 * returns a new repository.
 */
package employeeschedule

import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network

/**
 * Builds the employee's schedule repository from its providers on every get().
 */
class ScheduleRepositoryFactory(
    private val schedulers: Provider<out RxSchedulers>,
    private val dispatchers: Provider<out SharedInstanceHolder>,
    private val network: Provider<out Network>,
    private val retrofit: Provider<out Retrofit>
) : Factory<ScheduleRepository> {
    /**
     * Arguments go in the constructor's order: schedulers, dispatchers, network, Retrofit.
     */
    override fun get(): ScheduleRepository =
        ScheduleRepository(schedulers.get(), dispatchers.get(), network.get(), retrofit.get())
}
