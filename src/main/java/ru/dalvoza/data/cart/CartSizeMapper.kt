/*
 * Flattens per-product size counts into one ShortCartProduct per size entry, in product order and
 * then size order.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.ShortCartProduct

/**
 * A product with an empty size list contributes no entries.
 */
fun toCartEntries(counts: List<ProductSizeCounts>): List<ShortCartProduct> {
    return counts.map { p ->
        p.sizeQuantities.map { c ->
            ShortCartProduct(
                productId = p.productId,
                sizeQuantity = c.toSizeQuantity()
            )
        }
    }.flatten()
}
