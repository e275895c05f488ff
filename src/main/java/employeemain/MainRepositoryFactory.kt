/*
 * Constructs a TaskRepository from its providers plus two values read from global singletons. The
 * action reason service is made from the app's Retrofit, and the JSON serializer comes from the
 * application component. Each get() reads every provider it uses afresh.
 */
package employeemain

import analytics.di.AppDependencies
import app.actionreason.ActionReasonApi
import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.order.OrderShopsHolder
import ru.dalvoza.data.task.TaskRepository

/**
 * Builds the employee's main (task) repository on every get(): tasks and their action reasons,
 * with the shops of the orders they belong to.
 */
class MainRepositoryFactory(
    private val schedulers: Provider<out RxSchedulers>,
    private val network: Provider<out Network>,
    private val config: Provider<out BuildConfig>,
    private val dispatchers: Provider<out SharedInstanceHolder>,
    private val analytics: Provider<out AnalyticsTracker>,
    private val buildConfig: Provider<out BuildConfig>,
    private val shopInteractor: Provider<out OrderShopsHolder>
) : Factory<TaskRepository> {
    /**
     * Argument order follows TaskRepository's constructor: config sits sixth, after the
     * serializer, and the order shops holder comes last.
     */
    override fun get(): TaskRepository = TaskRepository(
        schedulers.get(),
        network.get(),
        AppDependencies.INSTANCE.retrofit().create(ActionReasonApi::class.java),
        dispatchers.get(),
        ApplicationComponent.INSTANCE.jsonSerializer,
        config.get(),
        shopInteractor.get()
    )
}
