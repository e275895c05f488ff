package ru.dalvoza.core.rx

/**
 * What repositories hand to safeApiCallWithDispatcher; the calls themselves run on
 * CoroutineDefaults.context.
 */
typealias DispatcherProvider = SharedInstanceHolder
