package ru.dalvoza.di

import app.di.ApplicationComponent
import app.core.CoreComponent
import pushmodule.PushModule

/**
 * Use [getPushComponent] to get the [ServiceComponent].
 */
internal object PushInjector {

    /**
     * Must be assigned before the first getPushComponent call. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pushHandlerDependencies: PushHandlerDependenciesProvider

    /**
     * The push component, built on first read from the dependencies set before.
     */
    val INSTANCE: ServiceComponent
        get() = getPushComponent()

    /**
     * Sets the dependencies the push component is built from.
     */
    operator fun invoke(dependencies: PushHandlerDependenciesProvider) {
        pushHandlerDependencies = dependencies
    }

    @Synchronized
    fun getPushComponent(): ServiceComponent {
        // Read on every call, so an unset provider throws even when a component is already cached.
        val dependenciesProvider = pushHandlerDependencies
        // The first call builds and caches the component. Later calls return the cached one and
        // ignore any change to pushHandlerDependencies.
        if (PushComponentHolder.instance == null) {
            val contextHolder = ApplicationComponent.INSTANCE
            val serviceComponent = CoreComponent.INSTANCE
            val dispatchers = PushModule()

            val pushServiceComponent = ServiceComponent(
                dispatchers,
                contextHolder,
                serviceComponent,
                dependenciesProvider,
            )
            PushComponentHolder.instance = pushServiceComponent
        }
        return PushComponentHolder.instance!!
    }
}
