package storekeeper

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.Store
import kotlin.reflect.KClass

/**
 * Returns the store kept under kClass; supplier runs only when none is kept yet. The keeper
 * disposes the store when it is destroyed.
 */
fun <T : Store<*, *, *>> InstanceKeeper.getOrCreateStore(kClass: KClass<out T>, supplier: () -> T): T =
    getStore(key = kClass, factory = supplier)

/**
 * Same, keyed by the store's own type.
 */
inline fun <reified T : Store<*, *, *>> InstanceKeeper.getOrCreateStore(noinline supplier: () -> T): T =
    getOrCreateStore(T::class, supplier)
