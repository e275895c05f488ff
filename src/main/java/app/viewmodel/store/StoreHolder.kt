/*
 * Holds an MVIKotlin store as an InstanceKeeper instance, so the store is disposed when the keeper
 * destroys the instance.
 */
package app.viewmodel.store

import instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.Store as MviFeature

class StoreHolder<T:MviFeature<*,*,*>>(val store:T) : com.arkivanov.essenty.instancekeeper.InstanceKeeper.Instance{

    override fun onDestroy() {
        store.dispose()
    }

}
