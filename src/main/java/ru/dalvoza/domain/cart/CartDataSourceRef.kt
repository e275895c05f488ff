/*
 * A parameterless UseCase, taking Empty, that exposes the cart data source.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase

class CartDataSourceRef(
    val cartDataSource: CartDataSource
) : UseCase<Empty>()
