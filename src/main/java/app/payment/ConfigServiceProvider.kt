package app.payment

import eventmapping.EventMapper

/**
 * Provides a configuration module's binding from one provider; [kind] 1 is the event mapper,
 * checked to be non-null.
 */
class ConfigServiceProvider(
    private val module: Any,
    private val provider: javax.inject.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val value = provider.get()
        return when (kind) {
            1 -> dagger.internal.Preconditions.checkNotNullFromProvides(value as EventMapper)
            else -> dagger.internal.Preconditions.checkNotNullFromProvides<Any>(value)
        }
    }
}
