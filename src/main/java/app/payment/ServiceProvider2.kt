/*
 * Returns a dependency chosen by factoryId. Id 0 wraps the provided context in a holder. Any other
 * id returns the provided analytics job repository after a not-null check.
 */
package app.payment

import android.content.Context
import analytics.di.AnalyticsModule
import app.support.ActivityTracker
import checks.Preconditions2
import ru.dalvoza.analytics.data.DalvozaAnalyticsJobRepository
import di.Factory

class ServiceProvider2 : Factory {

    private val module: Any
    private val contextProvider: inject.Provider<*>
    private val factoryId: Int

    constructor(module: Any, contextProvider: inject.Provider<*>, factoryId: Int) {
        this.factoryId = factoryId
        this.module = module
        this.contextProvider = contextProvider
    }

    override fun get(): Any? {
        return when (factoryId) {
            0 -> {
                // For id 0 the cast fails unless the module is an ActivityTracker.
                module as ActivityTracker
                ContextHolder(contextProvider.get() as Context)
            }
            else -> {
                // Any id other than 0 requires the module to be an AnalyticsModule.
                module as AnalyticsModule
                val repository = contextProvider.get() as DalvozaAnalyticsJobRepository
                Preconditions2.checkNotNull(repository)
                repository
            }
        }
    }
}
