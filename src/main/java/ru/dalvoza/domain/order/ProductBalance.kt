package ru.dalvoza.domain.order

/**
 * How many of a product a scanned order takes.
 */
data class ProductBalance(
    val productId: String,
    val quantity: Int,
)
