/*
 * Holds a CartDataSource and exposes it as a read-only property.
 */
package ru.dalvoza.domain.cart

class CartHolder(val cartDataSource: CartDataSource)
