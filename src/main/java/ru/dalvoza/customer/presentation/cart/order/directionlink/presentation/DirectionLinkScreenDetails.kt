/*
 * Bundles the screen state with a dismiss callback; the one-argument constructor always starts it
 * in Loading.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation

data class DirectionLinkScreenDetails(
    val state: DirectionLinkScreenState,
    val onDismissRequest: () -> Unit,
) {
    constructor(onDismissRequest: () -> Unit) : this(
        state = DirectionLinkScreenState.Loading,
        onDismissRequest = onDismissRequest,
    )
}
