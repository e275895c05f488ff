/*
 * Click handler that emits a ShareOutput with the shop read from the store at click time. When the
 * store is not Ready, the click is dropped.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.detail.domain.ShopDetailStore

internal class ShareRef(private val component: ShopDetailViewModelImpl) : () -> Unit {

    override fun invoke() {
        val store = component.store
        val state = store.state
        if (state is ShopDetailStore.State.Ready) {
            component.intents.tryEmit(
                ShopDetailComponent.ShopDetailOutput.ShareOutput(state.shop)
            )
        }
    }

}
