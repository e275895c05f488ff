package ru.dalvoza.detail.domain

import com.arkivanov.essenty.instancekeeper.InstanceKeeper

/**
 * Keeps the shop detail store in an instance keeper, so it outlives configuration changes; the
 * store is disposed when the keeper is destroyed.
 */
internal class ShopDetailStoreWrapper(factory: ShopDetailStoreFactory) : InstanceKeeper.Instance {

    val store: ShopDetailStore = ShopDetailStoreImpl(factory)

    override fun onDestroy() {
        store.dispose()
    }
}
