package employeemain

import app.actionreason.ActionReasonApi
import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.order.OrderShopsHolder
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.task.TaskRepository

/**
 * Builds the employee's main (task) repository on every get(): tasks and their action reasons,
 * with the shops of the orders they belong to.
 */
class MainRepositoryFactory(
    private val errorMapper: Provider<out Network>,
    private val schedulers: Provider<out RxSchedulers>,
    private val config: Provider<out BuildConfig>,
    private val userStorage: Provider<out KeyValueStorage>,
    private val analytics: Provider<out AnalyticsTracker>,
    private val api: Provider<out Retrofit>,
    private val shopInteractor: Provider<out OrderShopsHolder>
) : Factory<TaskRepository> {
    override fun get(): TaskRepository = TaskRepository(
        schedulers.get(),
        errorMapper.get(),
        api.get().create(ActionReasonApi::class.java),
        SharedInstanceHolder,
        ApplicationComponent.INSTANCE.jsonSerializer,
        config.get(),
        shopInteractor.get()
    )
}
