package shared

import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * Builds the employee's tasks repository from its providers on every get().
 */
class TasksRepositoryFactory(
    private val retrofit: Provider<out Retrofit>,
    private val network: Provider<out Network>,
    private val schedulers: Provider<out RxSchedulers>
) : Factory<TasksRepository> {
    override fun get(): TasksRepository = TasksRepository(retrofit.get(), network.get(), schedulers.get())
}
