package app.payment

import ru.dalvoza.analytics.domain.AnalyticsDataSource

/**
 * Provides a module's binding from one provider; [kind] 1 is the analytics data source, checked
 * to be non-null.
 */
class ModuleServiceProvider(
    private val module: Any,
    private val provider: javax.inject.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val value = provider.get()
        return when (kind) {
            1 -> dagger.internal.Preconditions.checkNotNullFromProvides(value as AnalyticsDataSource)
            else -> dagger.internal.Preconditions.checkNotNullFromProvides<Any>(value)
        }
    }
}
