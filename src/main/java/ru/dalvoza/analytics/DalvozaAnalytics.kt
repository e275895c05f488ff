/*
 * Global entry point that holds the app dependencies and lazily builds the single analytics
 * sender. dependencies must be assigned before sender is first read; the lazy block then creates
 * or reuses a shared Dagger component, pulls the sender's collaborators from that component and
 * from the app dependencies, and constructs the sender once.
 */
package ru.dalvoza.analytics

import O.WorkModule
import Wd.SubscriptionMapper
import analytics.di.AnalyticsModule
import analytics.di.AppDependencies
import analytics.di.DaggerAnalyticsComponent
import analytics.di.SharedInstance
import ru.dalvoza.analytics.domain.SaveLocalAnalyticsEventsUseCase

object DalvozaAnalytics {

    lateinit var dependencies: AppDependencies

    /**
     * Lets callers check whether dependencies was assigned without hitting the lateinit exception.
     */
    val isInitialized: Boolean
        get() = ::dependencies.isInitialized

    val sender: DalvozaAnalyticsSender by lazy {
        // Компонент создаётся один раз и хранится в AnalyticsComponent.INSTANCE.
        synchronized(SharedInstance::class.java) {
            // Checked under the lock so two threads cannot both create the component.
            if (!SharedInstance.isInitialized()) {
                SharedInstance.INSTANCE =
                    DaggerAnalyticsComponent(AnalyticsModule(), SubscriptionMapper(0), WorkModule(), dependencies)
            }
        }
        val analyticsComponent = SharedInstance.INSTANCE as DaggerAnalyticsComponent

        val saveLocalAnalyticsEvents =
            SaveLocalAnalyticsEventsUseCase(analyticsComponent.eventsRepositoryProvider.get())
        val appDependencies = analyticsComponent.appDependencies
        val jsonSerializer = appDependencies.jsonSerializer()
        // These checks throw if the app dependencies return null for a required collaborator; the
        // logger is not checked.
        dagger.internal.Preconditions.checkNotNullFromComponent(jsonSerializer)
        val timeProvider = analyticsComponent.timeProviderProvider.get()
        val uuidProvider = analyticsComponent.uuidProviderProvider.get()
        val rxSchedulers = appDependencies.rxSchedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(rxSchedulers)
        val configurationProvider = appDependencies.analyticsConfiguration()
        dagger.internal.Preconditions.checkNotNullFromComponent(configurationProvider)
        val logger = appDependencies.analyticsLogger()

        DalvozaAnalyticsSender(
            saveLocalAnalyticsEvents,
            jsonSerializer,
            timeProvider,
            uuidProvider,
            rxSchedulers,
            configurationProvider,
            logger
        )
    }

}
