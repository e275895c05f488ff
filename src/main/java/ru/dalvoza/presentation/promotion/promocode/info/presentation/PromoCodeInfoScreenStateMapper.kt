/*
 * Turns the info sheet's store state into view state. The retry callback feeds an intent back to
 * the store, while terms and products taps emit outputs carrying the promotion id.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreContract

internal class PromoCodeInfoScreenStateMapper(
    private val viewModel: PromoCodeInfoViewModelImpl
) : Function1<PromoCodeInfoStoreContract.State, PromoCodeInfoViewState> {
    override fun invoke(state: PromoCodeInfoStoreContract.State): PromoCodeInfoViewState = when (state) {
        is PromoCodeInfoStoreContract.State.LoadingState -> {
            // Loading carries no data, so one shared object serves.
            PromoCodeInfoViewState.LoadingViewState
        }
        is PromoCodeInfoStoreContract.State.Error -> {
            // The lambda sends RetryIntent to the store when tapped, not while mapping.
            PromoCodeInfoViewState.Error(
                error = state.error,
                onRetryClick = {
                    viewModel.store.accept(
                        PromoCodeInfoStoreContract.Intent.RetryIntent
                    )
                }
            )
        }
        is PromoCodeInfoStoreContract.State.Ready -> {
            // Both callbacks read personalPromotion.id from the view model when tapped, so only
            // title and description come from the state.
            PromoCodeInfoViewState.Ready(
                title = state.title,
                description = state.description,
                onTermsClick = {
                    viewModel.labelEvents.tryEmit(
                        PromoCodeInfoComponent.Output.Terms(viewModel.personalPromotion.id)
                    )
                },
                onPromotionProductsClick = {
                    viewModel.labelEvents.tryEmit(
                        PromoCodeInfoComponent.Output.PromotionProducts(viewModel.personalPromotion.id)
                    )
                }
            )
        }
    }
}
