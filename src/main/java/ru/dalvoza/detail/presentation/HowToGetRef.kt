/*
 * Click handler that emits a HowToGetOutput with the current shop when the store is Ready. In
 * Loading or Error the click does nothing.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.detail.domain.ShopDetailStore

internal class HowToGetRef(private val component: ShopDetailViewModelImpl) : () -> Unit {

    override fun invoke() {
        val store = component.store
        val state = store.state
        if (state is ShopDetailStore.State.Ready) {
            component.intents.tryEmit(ShopDetailComponent.ShopDetailOutput.HowToGetOutput(state.shop))
        }
    }

}
