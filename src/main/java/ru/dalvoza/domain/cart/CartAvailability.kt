package ru.dalvoza.domain.cart

/**
 * Takes the first entry whose size equals the item's sizeId; null when the product or size has no
 * entry.
 */
fun findAvailability(availabilities: Map<ProductId, List<ProductAvailability>>, cartProduct: CartProduct) =
    availabilities[cartProduct.productId]?.firstOrNull { it.size == cartProduct.sizeId }
