// Stand-in for Essenty instance-keeper's Android part (only the -jvm artifact is served): an InstanceKeeper kept in a ViewModelStore.
package com.arkivanov.essenty.instancekeeper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private const val KEY_INSTANCE_KEEPER = "com.arkivanov.essenty.instancekeeper.InstanceKeeper"

/** The store's keeper, created on first use; its instances are destroyed when the store is cleared. */
fun InstanceKeeper(viewModelStore: ViewModelStore): InstanceKeeper {
    (viewModelStore.get(KEY_INSTANCE_KEEPER) as? InstanceKeeperViewModel)?.let { return it.dispatcher }
    val viewModel = InstanceKeeperViewModel()
    viewModelStore.put(KEY_INSTANCE_KEEPER, viewModel)
    return viewModel.dispatcher
}

fun ViewModelStoreOwner.instanceKeeper(): InstanceKeeper = InstanceKeeper(viewModelStore)

internal class InstanceKeeperViewModel : ViewModel() {
    val dispatcher: InstanceKeeperDispatcher = InstanceKeeperDispatcher()

    override fun onCleared() {
        dispatcher.destroy()
    }
}
