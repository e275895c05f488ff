/*
 * Renders the direction-link screen from its details. The Loading state shows the design system's
 * loading composable, and every other state draws nothing.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.ui

import androidx.compose.runtime.Composable
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkScreenDetails
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkScreenState
import ru.pridano.design.compose.QaLoadingScreenState

@Composable
internal fun DirectionLinkScreen(
    states: DirectionLinkScreenDetails,
) {
    when (states.state) {
        DirectionLinkScreenState.Loading -> {
            QaLoadingScreenState()
        }

        else -> Unit
    }
}
