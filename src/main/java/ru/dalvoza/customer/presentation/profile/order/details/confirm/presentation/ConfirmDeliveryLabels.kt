/*
 * Turns store labels into the screen component's outputs as flows, so one label could emit several
 * outputs in order.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore

internal object ConfirmDeliveryLabels {

    fun map(label: ConfirmDeliveryStore.Label): Flow<ConfirmDeliveryComponent.Output> =
        when (label) {
            // Closed yields a single NavigateBack. The when is exhaustive, so a new label needs
            // its own branch here.
            ConfirmDeliveryStore.Label.Closed -> listOf(
                ConfirmDeliveryComponent.Output.NavigateBack,
            ).asFlow()
        }
}
