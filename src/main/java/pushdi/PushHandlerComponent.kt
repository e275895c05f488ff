package pushdi

import analytics.di.AppDependencies
import app.build.BuildType
import app.di.ApplicationComponent
import app.notification.di.NotificationComponent
import app.notification.di.NotificationComponentHolder
import appdi.PresentationDependencies
import push.PushHandler
import pushmodule.PushModule
import ru.dalvoza.di.PushHandlerDependenciesProvider

/**
 * The push graph: the application and presentation dependencies the push handling reads, and the
 * push handler of the app's notification component (its push factories and notification
 * processors), which is built on first use and kept in [NotificationComponentHolder].
 */
class PushHandlerComponent(
    val module: PushModule,
    val appDependencies: AppDependencies,
    val presentationDependencies: PresentationDependencies,
) : PushHandlerDependenciesProvider {

    private val notificationComponent: NotificationComponent
        get() = NotificationComponentHolder.instance
            ?: NotificationComponent(BuildType(), ApplicationComponent.INSTANCE, app.di4.AppComponent.INSTANCE)
                .also { NotificationComponentHolder.instance = it }

    override fun getDependencies(): PushHandler = notificationComponent.getDependencies()
}
