/*
 * Maps each store state to a ScreenState. An Error state becomes an Error screen whose retry sends
 * a user-triggered Refresh to the store. Every other state is built through the view model's
 * toReadyOrLoadingScreenState, using either the Ready state itself or the previous state that it
 * carries. The mapper only chooses the refreshing flag.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract
import ru.dalvoza.customer.presentation.newprofile.domain.RefreshTriggeredBy

internal class ScreenStateMapper(private val viewModel: NewProfileViewModelImpl) : (NewProfileContract.State) -> ScreenState {
    override fun invoke(state: NewProfileContract.State): ScreenState = when (state) {
        is NewProfileContract.State.Error -> ScreenState.Error(state.error) {
            viewModel.store.accept(NewProfileContract.Intent.Refresh(RefreshTriggeredBy.USER))
        }

        is NewProfileContract.State.LogoutRequired -> viewModel.toReadyOrLoadingScreenState(
            state.previousState,
            isRefreshing = true
        )

        is NewProfileContract.State.Ready -> viewModel.toReadyOrLoadingScreenState(
            state,
            isRefreshing = false
        )

        is NewProfileContract.State.ProfileReloadRequired -> viewModel.toReadyOrLoadingScreenState(
            state.previousState,
            isRefreshing = when (state.triggeredBy) {
                // Only a user-triggered reload shows the indicator. Reloads caused by a visibility
                // change or a state change run without it.
                RefreshTriggeredBy.USER -> true
                RefreshTriggeredBy.VISIBILITY_CHANGE,
                RefreshTriggeredBy.STATE_CHANGE -> false
            }
        )
    }
}
