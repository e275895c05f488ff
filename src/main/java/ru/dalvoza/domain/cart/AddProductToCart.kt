/*
 * Bundles the dispatcher, auth and cart data sources that cart-adding use cases read directly.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.auth.AuthDataSource

class AddProductToCart internal constructor(
    val dispatchers: RxDispatcher,
    val authDataSource: AuthDataSource,
    val cartDataSource: CartDataSource
)
