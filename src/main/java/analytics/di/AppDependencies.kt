package analytics.di

import app.di.ApplicationComponent
import retrofit2.Retrofit as y_2
import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider
import ru.dalvoza.customer.presentation.di.CompletableProvider
import ru.dalvoza.customer.presentation.di.DomainSettingsProvider
import session.SessionStore

/**
 * Adds accessors on top of ApplicationComponent; each accessor's return type, not its name, says
 * what it yields.
 */
interface AppDependencies : ApplicationComponent {
    fun customerDataComponent(): DomainSettingsProvider

    fun customerPresentationComponent(): CompletableProvider

    fun analyticsConfiguration(): DeviceRegistrationAwareAnalyticsConfigurationProvider

    fun sessionStore(): SessionStore

    fun retrofit(): y_2
}
