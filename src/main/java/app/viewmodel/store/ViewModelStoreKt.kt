/*
 * Returns the store kept under a class key and calls factory only when no holder is stored yet.
 */
package app.viewmodel.store

import instancekeeper.InstanceKeeper
import kotlin.reflect.KClass
import com.arkivanov.mvikotlin.core.store.Store as MviFeature

fun InstanceKeeper.getOrCreateStore(key:KClass<out Any>, factory: () -> MviFeature<*, *, *>): MviFeature<*, *, *>{
    // Throws a ClassCastException if something other than a StoreHolder is kept under this key.
    var holder = get(key) as StoreHolder<*>?
    if (holder == null) {
        holder = StoreHolder(factory())
        put(key, holder)
    }

    return holder.store
}
