/*
 * Assembles the analytics dependencies from the application, domain, API and presentation
 * components. ApplicationComponent members are forwarded to delegate. Each getter builds a new
 * wrapper on every access, except analyticsConfiguration, which is built once.
 */
package ru.dalvoza.customer.presentation.di

import analytics.di.AppDependencies
import analytics.di.RegistrationStateProvider
import api.ApiComponent
import app.di.ApplicationComponent
import build.isDebugBuild
import core.DomainComponent
import retrofit2.Retrofit
import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider
import ru.dalvoza.analytics.configuration.RemoteConfigAnalyticsConfigurationProvider
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import storage.NamedStorage

class AnalyticsComponent(
    private val delegate: ApplicationComponent,
    remoteConfigFactory: RemoteConfigAnalyticsConfigurationProvider.Factory,
    private val domain: DomainComponent,
    private val component: AppComponent,
    private val appComponent: ApiComponent
) : AppDependencies, ApplicationComponent by delegate {

    /**
     * Lazy, so the remote config provider is created on first use and the same instance is shared
     * afterwards. It is wrapped so that configuration also depends on domain.registration.
     */
    private val configProvider by lazy {
        val remoteConfigProvider = remoteConfigFactory.create(
            AnalyticsConfiguration(0), delegate.buildInfo.isDebugBuild()
        )
        DeviceRegistrationAwareAnalyticsConfigurationProvider(
            domain.registration,
            remoteConfigProvider
        )
    }

    /**
     * Each access wraps component in a new CompletableProvider.
     */
    override val customerPresentationComponent: CompletableProvider
        get() = CompletableProvider(component)
    override val retrofit: Retrofit
        get() = appComponent.retrofit
    override val customerDataComponent: RegistrationStateProvider
        get() = DomainSettingsProvider(domain)
    override val analyticsConfiguration: DeviceRegistrationAwareAnalyticsConfigurationProvider
        get() = configProvider
    /**
     * A new NamedStorage is made per access, always with the same name, so all instances address
     * one storage.
     */
    override val sessionStore: NamedStorage
        get() = NamedStorage("DalvozaAnalytics")
}
