package ru.dalvoza.order.payment.changeaddress.presentation

import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore

/**
 * A store state of the change-address screen together with the cart the screen was opened for.
 */
data class ReadyState(
    val state: ChangeAddressStore.State,
    val cart: ProductsCart,
)
