package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.CartProduct

/**
 * The cart lines as an order request sends them: product id, size and count of each line.
 */
fun List<CartProduct>.toCartDataSourceData(): ArrayList<CartItemRequest> =
    mapTo(ArrayList(size)) { CartItemRequest(it.product.productId, it.sizeQuantity.size, it.sizeQuantity.quantity) }
