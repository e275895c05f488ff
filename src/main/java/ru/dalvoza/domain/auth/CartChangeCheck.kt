/*
 * Tells, as a Callable, whether a cart changed between before and after auth, returning true on
 * any difference.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.cart.ShortCartProduct
import java.util.concurrent.Callable

class CartChangeCheck(
    private val beforeAuthCart: List<ShortCartProduct>,
    private val afterAuthCart: List<ShortCartProduct>,
) : Callable<Boolean> {

    override fun call(): Boolean {
        // Different item counts already mean a change, so no items are compared.
        if (beforeAuthCart.size != afterAuthCart.size) return true

        // Each before-item needs some after-item with equal productId, size and quantity; e.g.
        // before [A, size 42, qty 1] against after [A, size 42, qty 2] finds no match, so the
        // result is true.
        beforeAuthCart.forEach { beforeAuthProduct ->
            val sameAfterAuthProduct = afterAuthCart.firstOrNull {
                it.productId == beforeAuthProduct.productId
                        && it.sizeQuantity.size == beforeAuthProduct.sizeQuantity.size
                        && it.sizeQuantity.quantity == beforeAuthProduct.sizeQuantity.quantity
            }

            if (sameAfterAuthProduct == null) {
                return true
            }
        }

        return false
    }
}
