/*
 * Contract for a device-side cart store keyed by product id and an optional size. Methods that
 * change the cart return a PendingCartUpdate. Reads return counts or item lists directly.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

interface CartLocalStorage {
    fun addItem(productId: String, size: String?, newProductId: String?): PendingCartUpdate
    fun getQuantity(productId: String, size: String?): Int
    fun updateCount(count: Int, productId: String, size: String?): PendingCartUpdate
    fun getAllItems(): ArrayList<ShortCartProduct>
    fun clear()
    fun getCartItems(productId: String): List<ProductSizeQuantity>
    fun getTotalCount(): Int
    fun saveAll(productSizeCounts: List<ShortCartProduct>): PendingCartUpdate
    fun saveItems(items: List<ShortCartProduct>): PendingCartUpdate
    /**
     * Unlike addItem, getQuantity, updateCount and removeItem, this method takes size as an Int
     * rather than a String?.
     */
    fun updateItem(
        productId: String,
        size: Int,
        newCount: Int,
        newProductId: String?,
    ): PendingCartUpdate

    fun removeItem(productId: String, size: String?): PendingCartUpdate
}
