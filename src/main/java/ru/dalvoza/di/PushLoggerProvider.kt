/*
 * Dagger factory that yields an ErrorLogger named "Push", created from a factory obtained through
 * an untyped provider.
 */
package ru.dalvoza.di

import cd.ErrorLogger

class PushLoggerProvider(
    loggerFactory: ServiceComponent.SettingsTypeProvider,
) : dagger.internal.Factory<ErrorLogger> {
    private val loggerFactory: javax.inject.Provider<*> = loggerFactory

    override fun get(): ErrorLogger {
        // The cast throws ClassCastException if the provider returns anything other than an
        // ErrorLogger.Factory.
        val factory = loggerFactory.get() as ErrorLogger.Factory
        return factory.create(name = "Push")
    }
}
