/*
 * Turns store labels into view model outputs. Exit emits ExitOutput on the component's intents
 * through the suspending emit.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.detail.domain.ShopDetailStore

internal class BindCollector(private val component: ShopDetailViewModelImpl) : suspend (ShopDetailStore.Label) -> Unit {

    override suspend fun invoke(label: ShopDetailStore.Label) {
        when(label) {
            ShopDetailStore.Label.Exit -> {
                component.intents.emit(ShopDetailComponent.ShopDetailOutput.ExitOutput)
            }
        }
    }

}
