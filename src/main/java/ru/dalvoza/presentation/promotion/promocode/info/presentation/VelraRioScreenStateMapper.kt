package ru.dalvoza.presentation.promotion.promocode.info.presentation

import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreContract

internal class VelraRioScreenStateMapper(
    private val viewModel: VelraRioViewModelImpl
) : Function1<VelraRioStoreContract.State, VelraRioViewState> {
    override fun invoke(state: VelraRioStoreContract.State): VelraRioViewState = when (state) {
        is VelraRioStoreContract.State.LoadingState -> {
            VelraRioViewState.LoadingViewState
        }
        is VelraRioStoreContract.State.Error -> {
            // Retry goes through the store as an intent, which restores the state held before the
            // error and loads again.
            VelraRioViewState.Error(
                error = state.error,
                onRetryClick = {
                    viewModel.store.accept(
                        VelraRioStoreContract.Intent.RetryIntent
                    )
                }
            )
        }
        is VelraRioStoreContract.State.Ready -> {
            // These clicks bypass the store and emit outputs directly. The promotion id is read
            // when clicked, not when this state is mapped.
            VelraRioViewState.Ready(
                title = state.title,
                description = state.description,
                onTermsClick = {
                    viewModel.labelEvents.tryEmit(
                        VelraRioComponent.Output.Terms(viewModel.personalPromotion.id)
                    )
                },
                onPromotionProductsClick = {
                    viewModel.labelEvents.tryEmit(
                        VelraRioComponent.Output.PromotionProducts(viewModel.personalPromotion.id)
                    )
                }
            )
        }
    }
}
