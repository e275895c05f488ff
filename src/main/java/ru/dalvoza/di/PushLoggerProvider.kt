package ru.dalvoza.di

import errors.ErrorLogger

class PushLoggerProvider(
    loggerFactory: ServiceComponent.LoggerFactoryProvider,
) : L8.c_2<Any> {
    private val loggerFactory: d9.a_2<ErrorLogger.Factory> = loggerFactory

    /**
     * Resolves the factory on each call and returns a logger named "Push".
     */
    override fun get(): Any {
        val factory = loggerFactory.get()
        return factory.create(name = "Push")
    }
}
