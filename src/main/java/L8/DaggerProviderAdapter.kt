package L8

/**
 * Hands a plain provider on as a graph provider; every get() reads the wrapped one again.
 */
class DaggerProviderAdapter<T>(private val delegate: javax.inject.Provider<T>) : dagger.internal.Provider<T> {

    override fun get(): T = delegate.get()
}
