/*
 * Maps each store state to a screen state and attaches handlers that turn UI events into store
 * intents or component outputs. New handler objects are made on every call. HowToGet and Share
 * read the store state when clicked, not when mapped, so they use whichever shop is current at
 * that moment.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.detail.domain.ShopDetailStore

internal class ScreenStatesMapper(
    private val component: ShopDetailViewModelImpl
) : (ShopDetailStore.State) -> ScreenState {

    override fun invoke(state: ShopDetailStore.State): ScreenState {
        return when(state) {
            ShopDetailStore.State.Loading -> {
                ScreenState.Loading
            }
            is ShopDetailStore.State.Error -> ScreenState.Error(
                error = state.error,
                onRetryClick = RetryClickRef(component)
            )
            is ShopDetailStore.State.Ready -> ScreenState.Ready(
                shop = state.shop,
                onPhotoClicked = PhotoClickedRef(component),
                onPromotionClicked = PromotionClickedRef(component),
                onHowToGet = HowToGetRef(component),
                onMakeRoute = MakeRouteRef(component),
                onShare = ShareRef(component)
            )
        }
    }

}
