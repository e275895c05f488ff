package ru.dalvoza.data.cart

object CartSizeMapper {
    /** One entry per product size, in the stored order. */
    fun toCartEntries(counts: List<ProductSizeCounts>): ArrayList<CartProductEntry> = ArrayList(ru.dalvoza.data.cart.toCartEntries(counts))
}
