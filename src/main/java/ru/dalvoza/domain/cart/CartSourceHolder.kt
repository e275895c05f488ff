package ru.dalvoza.domain.cart

class CartSourceHolder(
    val cartDataSource: CartDataSource
) : C2.h_2(0) {
    /**
     * Without val, productId, size and quantity are not stored as properties.
     */
    class ProductIdParams(productId: String, size: String?, quantity: String?)
}
