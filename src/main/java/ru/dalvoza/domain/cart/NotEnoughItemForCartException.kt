package ru.dalvoza.domain.cart

/**
 * The shop has fewer items of [productId] than the cart asks for.
 */
class NotEnoughItemForCartException(val productId: String) : RuntimeException("Not enough items for $productId")
