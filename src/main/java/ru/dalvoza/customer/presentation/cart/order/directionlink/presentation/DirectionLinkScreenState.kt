package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation

/**
 * What the direction-link screen shows: while the product's cart is loaded, a loading screen.
 */
sealed interface DirectionLinkScreenState {
    object Loading : DirectionLinkScreenState
}
