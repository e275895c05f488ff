/*
 * Adapts the direction-link store for the UI. The store is built once from the source and kept by
 * the instance keeper. Its labels are passed through unchanged, and each store state is mapped to
 * screen details. Back presses go to the store as a default intent.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.DirectionLinkStore
import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.DirectionLinkStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import mvi.StateSource

internal class DirectionLinkViewModelImpl(
    private val storeFactory: DirectionLinkStoreFactory.Factory,
    instanceKeeper: InstanceKeeper,
    private val source: DirectionLinkSource,
) {
    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            source: DirectionLinkSource,
        ): DirectionLinkViewModelImpl
    }

    /**
     * getStore keeps the store in the instance keeper, so the factory runs only when no store is
     * held there yet.
     */
    private val store = instanceKeeper.getStore<DirectionLinkStore> {
        storeFactory.create(source).create()
    }

    val labels = store.labels

    /**
     * An EmptyState becomes Loading details whose dismiss callback is onBackPressed.
     */
    val states = StateSource.of(store).map { state ->
        when (state) {
            is DirectionLinkStore.StoreState.EmptyState -> DirectionLinkScreenDetails(::onBackPressed)
        }
    }

    fun onBackPressed() {
        store.accept(DirectionLinkStore.StoreIntent.DefaultIntent)
    }
}
