package ru.dalvoza.di

import cd.ErrorLogger

class PushLoggerProvider(
    loggerFactory: ServiceComponent.LoggerFactoryProvider,
) : dagger.internal.Factory<Any> {
    private val loggerFactory: javax.inject.Provider<ErrorLogger.Factory> = loggerFactory

    /**
     * Resolves the factory on each call and returns a logger named "Push".
     */
    override fun get(): Any {
        val factory = loggerFactory.get()
        return factory.create(name = "Push")
    }
}
