/*
 * Sends a Retry intent to the store, which acts on it only in the Error state.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.detail.domain.ShopDetailStore

internal class RetryClickRef(private val component: ShopDetailViewModelImpl) : () -> Unit {

    override fun invoke() {
        val store = component.store
        store.accept(ShopDetailStore.Intent.Retry)
    }

}
