/*
 * Cart holder exposing a mutable item list and a clear operation.
 */
package ru.dalvoza.data.cart

interface CartStore {
    val items: ArrayList<CartProductEntry>

    fun clear()
}
