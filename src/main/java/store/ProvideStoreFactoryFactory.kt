package store

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory of the components' StoreFactory: each get() builds a new MVIKotlin
 * DefaultStoreFactory, so callers wrap it in DoubleCheck to share one.
 */
class ProvideStoreFactoryFactory(
    private val module: Any,
    private val dependency: Provider<*>,
) : Factory<StoreFactory> {

    override fun get(): StoreFactory = DefaultStoreFactory()

    companion object {
        @JvmStatic
        fun create(module: Any, dependency: Provider<*>): ProvideStoreFactoryFactory =
            ProvideStoreFactoryFactory(module, dependency)
    }
}
