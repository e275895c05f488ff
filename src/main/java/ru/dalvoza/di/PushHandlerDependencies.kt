package ru.dalvoza.di

/**
 * The push handler dependencies the application set while building its graph.
 */
val pushHandlerDependencies: PushHandlerDependenciesProvider
    get() = PushInjector.pushHandlerDependencies
