package employeestate

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.Factory

/**
 * The employee graph's store factory, which its screens' MVI stores are created with. It needs
 * no inputs, so one factory instance serves the whole graph.
 */
class StateStoreFactory : Factory<StoreFactory> {
    override fun get(): StoreFactory = DefaultStoreFactory()

    object InstanceHolder {
        @JvmField
        val INSTANCE = StateStoreFactory()
    }
}
