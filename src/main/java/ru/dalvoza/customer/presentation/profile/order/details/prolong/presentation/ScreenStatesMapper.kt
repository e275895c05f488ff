/*
 * Turns store states into screen states. Idle becomes Loading. Error keeps the throwable and gets
 * a retry callback. Ready copies the list and the selection and gets callbacks for selecting and
 * prolonging. Each callback is a new object holding the view model, so it always talks to that
 * model's store.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore

internal class ScreenStatesMapper(
    private val component: ProlongViewModelImpl,
) : (ProlongStore.State) -> ProlongState {

    override fun invoke(state: ProlongStore.State): ProlongState =
        when (state) {
            is ProlongStore.State.Idle -> ProlongState.Loading

            is ProlongStore.State.Error -> {
                ProlongState.Error(
                    error = state.error,
                    onRetryClick = OnRetryClickReference(component)
                )
            }

            is ProlongStore.State.Ready -> ProlongState.Ready(
                prolongTimeList = state.prolongTimeList,
                selectedItem = state.selectedItem,
                onProlongTimeClick = OnSelectProlongTimeReference(component),
                onProlongOrder = OnProlongOrderReference(component)
            )
        }
}
