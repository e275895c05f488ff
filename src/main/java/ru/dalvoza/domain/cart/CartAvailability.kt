/*
 * Looks up a cart product's availability entries by product id and returns the first whose size
 * matches, or null.
 */
package ru.dalvoza.domain.cart

fun findAvailability(availabilities: Map<ProductId, List<ProductAvailability>>, cartProduct: CartProduct) =
    availabilities[cartProduct.product.id]?.firstOrNull { it.size == cartProduct.sizeQuantity.size }

@JvmName("findAvailabilityIn")
fun Map<ProductId, List<ProductAvailability>>.findAvailability(cartProduct: CartProduct) =
    findAvailability(this, cartProduct)
