/*
 * Turns domain cart products into request items, one per product-size pair.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.CartProduct

fun List<CartProduct>.toRequestItems(): ArrayList<CartItemRequest> {
    // Destructures each CartProduct by position and skips its first component; the result list is
    // presized to the input size.
    return mapTo(ArrayList(size)) { (_, product, sizeQuantity) ->
        CartItemRequest(
            productId = product.productId,
            size = sizeQuantity.size,
            count = sizeQuantity.quantity
        )
    }
}
