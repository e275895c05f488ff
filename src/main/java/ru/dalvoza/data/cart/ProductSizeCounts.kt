/*
 * Immutable per-product size counts, serialized under the productId and sizeCounts keys. Each
 * change copies the list with toMutableList and returns a new instance, so the list it started
 * from is never modified.
 */
package ru.dalvoza.data.cart

import json.JsonField

import kotlin.math.max

import ru.dalvoza.domain.cart.ProductSizeQuantity

data class ProductSizeCounts(
    @field:JsonField("productId") val productId: String,
    @field:JsonField("sizeCounts") val sizeQuantities: List<ProductSizeEntry>,
) {
    /**
     * One size with its count; the helpers return new entries and leave this one unchanged.
     */
    class ProductSizeEntry(
        @field:JsonField("size") val size: String?,
        @field:JsonField("count") val quantity: Int,
    ) {
        fun toSizeQuantity() = ProductSizeQuantity(
            size = size,
            quantity = quantity,
        )

        fun increment() = ProductSizeEntry(
            size = size,
            quantity = quantity + 1
        )

        fun withQuantity(quantity: Int) = ProductSizeEntry(
            size = size,
            quantity = quantity,
        )
    }

    /**
     * A new size goes to the front with count 1, and an existing size is incremented at its
     * position. For example, [M:2] plus "L" gives [L:1, M:2], while plus "M" gives [M:3]. A null
     * size matches a null entry.
     */
    fun addSize(size: String?): ProductSizeCounts {
        val index = sizeQuantities.indexOfFirst { it.size == size }
        val newList = sizeQuantities.toMutableList()
        index.takeIf { it == -1 }?.let {
            newList.add(0, ProductSizeEntry(size, 1))
        } ?: run {
            val updated = sizeQuantities[index].increment()
            newList.removeAt(index)
            newList.add(index, updated)
        }
        return copy(sizeQuantities = newList)
    }

    /**
     * Here id is the amount to subtract. A negative id, or a size that is not present, returns an
     * unchanged copy.
     */
    fun removeSize(id: Int, size: String?): ProductSizeCounts {
        if (id < 0) return copy()
        val index = sizeQuantities.indexOfFirst { it.size == size }.takeIf { it != -1 } ?: return copy()
        val newList = sizeQuantities.toMutableList()
        val current = newList[index]
        // An entry with count 1 is dropped whatever the amount, even 0.
        if (current.quantity == 1) {
            newList.removeAt(index)
        } else {
            newList.removeAt(index)
            // Clamped at zero: count 5 minus 2 keeps 3 at the same index, while 5 minus 7 removes
            // the entry.
            val newQuantity = max(0, current.quantity - id)
            if (newQuantity > 0) {
                val updated = current.withQuantity(newQuantity)
                newList.add(index, updated)
            }
        }
        return copy(sizeQuantities = newList)
    }
}
