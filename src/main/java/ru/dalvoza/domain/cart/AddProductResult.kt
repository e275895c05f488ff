package ru.dalvoza.domain.cart

/**
 * Outcome of putting a product into the cart: added, refused (e.g. nothing left in the size), or
 * not done because of a failure.
 */
enum class AddProductResult {
    Added,
    Rejected,
    Failed,
}
