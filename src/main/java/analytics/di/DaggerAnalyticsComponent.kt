package analytics.di

import Ia.TimeProvider
import Ja.IdGenerator
import cd.AppLogger
import customerconfig.CustomerConfigModule
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import io.reactivex.Completable
import logging.Logger
import org.threeten.bp.ZonedDateTime
import ru.dalvoza.analytics.data.EventsRepository
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import ru.dalvoza.analytics.domain.AnalyticsDataSource
import viewmapping.SubscriptionMapper
import java.util.UUID

/**
 * The analytics component with the bindings of the event sender: the repository the events are
 * saved to, the clock they are stamped with and the generator of their ids.
 */
class DaggerAnalyticsComponent(
    module: AnalyticsModule,
    subscriptionMapper: SubscriptionMapper,
    configModule: CustomerConfigModule,
    appDependencies: AppDependencies,
) : AnalyticsComponent(module, subscriptionMapper, configModule, appDependencies) {

    val appDependencies: AppDependencies
        get() = dependencies

    private val eventsRepository: EventsRepository by lazy { DataSourceEventsRepository(uploadUseCaseProvider.get()) }

    val eventsRepositoryProvider: Provider<EventsRepository> = Provider { eventsRepository }

    val timeProviderProvider: Provider<TimeProvider> =
        InstanceFactory.create(TimeProvider { ZonedDateTime.now() })

    val uuidProviderProvider: Provider<IdGenerator> =
        InstanceFactory.create(IdGenerator { UUID.randomUUID().toString() })

    /**
     * Saves the events to the analytics database through the data source, which signals its
     * observers (the upload job scheduling) once they are stored.
     */
    private class DataSourceEventsRepository(private val dataSource: AnalyticsDataSource) : EventsRepository {
        override val logger: Logger = AppLogger("DalvozaAnalytics")

        override fun saveEvents(events: List<DalvozaAnalyticsEvent>): Completable = dataSource.insertEvents(events)
    }
}
