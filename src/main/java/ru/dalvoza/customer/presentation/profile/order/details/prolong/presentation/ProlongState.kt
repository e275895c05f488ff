/*
 * State shown by the screen, mapped from the store state: Loading for Idle, Error with a retry
 * callback, and Ready with the list and the click callbacks.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

sealed class ProlongState {

    object Loading : ProlongState()
    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ProlongState()

    data class Ready(
        val prolongTimeList: List<ProlongTime>,
        val selectedItem: ProlongTime,
        val onProlongTimeClick: (ProlongTime) -> Unit,
        val onProlongOrder: (ProlongTime) -> Unit,
    ) : ProlongState()
}
