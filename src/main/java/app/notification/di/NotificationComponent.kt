/*
 * Wires the push-notification handling by hand using Dagger's internal helpers. One
 * NotificationCreator is built lazily from the build type, the application context and a
 * MotivationFactory. It is wrapped in DoubleCheck, so every handler shares that one instance.
 * getDependencies pairs five push factories with one processor per push type, keyed by Java class.
 * The nested providers read their values from the components on each get call and throw when a
 * component returns null.
 */
package app.notification.di

import dagger.internal.DoubleCheck
import dagger.internal.Provider
import android.content.Context
import app.build.BuildType
import app.buildvars.BuildConfig
import app.crash.CrashReporter
import app.di.ApplicationComponent
import app.di4.AppComponent
import app.motivation.MotivationFactory
import app.notification.di.NotificationCreatorFactory as SdkInstanceProvider
import app.push.PushHandlerDependencies
import dagger.internal.Preconditions
import ru.dalvoza.customer.presentation.notification.CategoryNotificationHandler
import ru.dalvoza.customer.presentation.notification.LinkProcessor
import ru.dalvoza.customer.presentation.notification.MessageProcessor
import ru.dalvoza.customer.presentation.notification.OrderPush
import ru.dalvoza.customer.presentation.notification.OrderPushFactory
import ru.dalvoza.customer.presentation.notification.OrderPushProcessor
import ru.dalvoza.customer.presentation.notification.PromotionNotificationHandler
import ru.dalvoza.di.PushHandlerDependenciesProvider
import ru.dalvoza.presentation.notification.CategoryPush
import ru.dalvoza.presentation.notification.CategoryPushFactory
import ru.dalvoza.presentation.notification.LinkPush
import ru.dalvoza.presentation.notification.LinkPushFactory
import ru.dalvoza.presentation.notification.MessagePush
import ru.dalvoza.presentation.notification.MessagePushFactory
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.PromotionPush
import ru.dalvoza.presentation.notification.PromotionPushFactory

class NotificationComponent(
    buildVars: BuildType,
    val appComponent: ApplicationComponent,
    dependencies: AppComponent
) : PushHandlerDependenciesProvider {

    /**
     * DoubleCheck memoizes the factory: the first get() builds the creator, and later calls from
     * any thread return that same object, so all five processors below share it.
     */
    val notificationHandlerProvider: Provider<NotificationCreator> = DoubleCheck.provider<NotificationCreator>(
        SdkInstanceProvider(
            buildVars,
            ContextProvider(appComponent),
            MotivationFactory(
                ContextProvider(appComponent),
                ConfigProvider(appComponent),
                ScopeProvider(dependencies),
                2,
            ),
        )
    )

    /**
     * Each call builds new factories and processors; only the notification creator is reused. The
     * map is written with Kotlin classes and converted to Java classes at the end, so a lookup
     * must use a push object's Java class; for example, MessagePush::class.java finds the
     * MessageProcessor.
     */
    override fun getDependencies(): PushHandlerDependencies = PushHandlerDependencies(
        listOf(
            MessagePushFactory(),
            CategoryPushFactory(),
            PromotionPushFactory(),
            LinkPushFactory(),
            OrderPushFactory()
        ),
        mapOf(
            MessagePush::class to MessageProcessor(
                context = appComponent.context.also { Preconditions.checkNotNullFromComponent(it) },
                notificationCreator = notificationHandlerProvider.get(),
            ),
            CategoryPush::class to CategoryNotificationHandler(
                context = appComponent.context.also { Preconditions.checkNotNullFromComponent(it) },
                notificationCreator = notificationHandlerProvider.get(),
            ),
            PromotionPush::class to PromotionNotificationHandler(
                context = appComponent.context.also { Preconditions.checkNotNullFromComponent(it) },
                notificationCreator = notificationHandlerProvider.get(),
            ),
            OrderPush::class to OrderPushProcessor(
                context = appComponent.context.also { Preconditions.checkNotNullFromComponent(it) },
                notificationCreator = notificationHandlerProvider.get(),
            ),
            LinkPush::class to LinkProcessor(
                context = appComponent.context.also { Preconditions.checkNotNullFromComponent(it) },
                notificationCreator = notificationHandlerProvider.get(),
            ),
        ).mapKeys { it.key.java }
    )

    /**
     * Supplies the crash reporter to MotivationFactory, reading it from dependencies on every get
     * instead of caching it.
     */
    class ScopeProvider(
        val dependencies: AppComponent,
    ) : Provider<CrashReporter> {
        override fun get(): CrashReporter {
            return dependencies.crashReporter.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    class ContextProvider(
        val appComponent: ApplicationComponent,
    ) : Provider<Context> {
        /**
         * Reads the context again on each call; a null from the component throws here instead of
         * being passed on.
         */
        override fun get(): Context {
            return appComponent.context.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    class ConfigProvider(
        val appComponent: ApplicationComponent,
    ) : Provider<BuildConfig> {
        /**
         * Supplies the build settings, looked up on every call.
         */
        override fun get(): BuildConfig {
            // A null build config throws here rather than reaching MotivationFactory.
            return appComponent.buildConfig.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }
}
