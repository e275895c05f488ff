/*
 * Holds one CartDataSource, given at construction and exposed read-only.
 */
package ru.dalvoza.domain.cart

class CartDataSourceHolder(val cartDataSource: CartDataSource)
