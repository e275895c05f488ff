/*
 * Declares the app-wide dependencies that analytics code draws on: session, network, Rx
 * scheduling, JSON, logging, analytics configuration, context and main-screen settings, layered on
 * ApplicationComponent. The companion's INSTANCE keeps no field of its own and goes through
 * ApplicationComponent.ComponentHolder instead.
 */
package analytics.di

import android.content.Context
import app.di.ApplicationComponent
import appdi.MainScreenConfig
import cd.ErrorLogger
import json.JsonSerializer
import retrofit2.Retrofit
import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.di.DomainSettingsProvider
import session.SessionStore

interface AppDependencies : ApplicationComponent {
    fun customerDataComponent(): DomainSettingsProvider

    fun customerPresentationComponent(): CompletableProvider

    fun analyticsConfiguration(): DeviceRegistrationAwareAnalyticsConfigurationProvider

    fun sessionStore(): SessionStore

    fun retrofit(): Retrofit

    fun context(): Context

    fun rxSchedulers(): RxSchedulers

    fun jsonSerializer(): JsonSerializer

    fun loggerFactory(): ErrorLogger.Factory

    fun analyticsLogger(): timber.log.Timber.Tree

    fun mainScreenConfig(): MainScreenConfig

    /**
     * The getter casts whatever ComponentHolder holds, so reading INSTANCE throws
     * ClassCastException if that component does not implement AppDependencies.
     */
    companion object {
        /**
         * The application's dependencies; set once while the application builds its graph. They
         * are also the process's ApplicationComponent.
         */
        var INSTANCE: AppDependencies
            get() = ApplicationComponent.ComponentHolder.INSTANCE as AppDependencies
            set(value) {
                ApplicationComponent.ComponentHolder.instance = value
            }
    }
}
