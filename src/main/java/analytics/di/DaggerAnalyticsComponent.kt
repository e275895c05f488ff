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
import ru.dalvoza.analytics.data.db.EventDao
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

    private val eventsRepository: EventsRepository by lazy { DaoEventsRepository(databaseDaoProvider.get()) }

    val eventsRepositoryProvider: Provider<EventsRepository> = Provider { eventsRepository }

    val timeProviderProvider: Provider<TimeProvider> =
        InstanceFactory.create(TimeProvider { ZonedDateTime.now() })

    val uuidProviderProvider: Provider<IdGenerator> =
        InstanceFactory.create(IdGenerator { UUID.randomUUID().toString() })

    /**
     * Saves the events to the analytics database.
     */
    private class DaoEventsRepository(private val dao: EventDao) : EventsRepository {
        override val logger: Logger = AppLogger("DalvozaAnalytics")

        override fun saveEvents(events: List<DalvozaAnalyticsEvent>): Completable = dao.insertEvents(events)
    }
}
