/*
 * Stores the cart as a JSON list of per-product size counts under one SharedPreferences key, and
 * cartProducts decodes that list afresh on every access. Reads go straight to the stored list, and
 * clear empties it at once. Every other mutator returns a PendingCartUpdate: its apply lambda
 * builds the new list when the update is created, and its commit lambda writes that list back only
 * when the caller calls clear on the update. Changed entries are put back at their old index, so
 * the cart keeps its order.
 */
package ru.dalvoza.data.cart

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.cart.ShortCartProduct
import json.JsonSerializer

internal class CartImpl(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer,
) : CartLocalStorage {

    /**
     * A null size matches only an entry whose size is also null. A missing product or size yields
     * 0.
     */
    override fun getQuantity(productId: String, size: String?): Int {
        return cartProducts
            .firstOrNull { it.productId == productId }
            ?.sizeQuantities
            ?.firstOrNull { it.size == size }
            ?.quantity
            ?: 0
    }

    override fun getCartItems(productId: String): List<ProductSizeQuantity> {
        return cartProducts.firstOrNull { it.productId == productId }?.sizeQuantities?.map {
            it.toSizeQuantity()
        }
            .orEmpty()
    }

    // Drops the product entirely once none of its sizes remain.
    private fun removeFromList(list: ArrayList<ProductSizeCounts>, productId: String, size: String?, quantity: Int) {
        // Works on the caller's list in place. An unknown productId leaves the list untouched;
        // otherwise the entry is taken out, reduced by removeSize and put back at the same index.
        val cartEntryIndex = list.indexOfFirst { it.productId == productId}
        val cartEntry = if (cartEntryIndex != -1) list.removeAt(cartEntryIndex)
            .removeSize(quantity, size) else null
        if (cartEntry?.sizeQuantities.isNullOrEmpty().not()) {
            list.add(cartEntryIndex, cartEntry!!)
        }
    }

    /**
     * Calls removeSize(1, size) and then addSize(newSize) on the matching product. An unknown
     * product returns the old list unchanged.
     */
    override fun addItem(productId: String, size: String?, newSize: String?) = PendingCartUpdate(
        apply = {
            val oldProducts = cartProducts
            val cartEntryIndex = oldProducts.indexOfFirst { it.productId == productId}
            val cartEntry = if (cartEntryIndex != -1) oldProducts[cartEntryIndex]
                .removeSize(1, size)
                .addSize(newSize) else null
            if (cartEntry != null) {
                oldProducts.toMutableList().apply {
                    removeAt(cartEntryIndex)
                    add(cartEntryIndex, cartEntry)
                }
            } else {
                oldProducts
            }
        },
        commit = {
            cartProducts = it
        },
    )

    override fun clear() {
        cartProducts = listOf()
    }

    /**
     * Calls removeFromList once for each product on a copy, so each listed size quantity is taken
     * off in turn.
     */
    override fun saveItems(products: List<ShortCartProduct>) = PendingCartUpdate(
        apply = {
            val oldProducts = cartProducts
            val newProducts = ArrayList(oldProducts)
            products.forEach {
                removeFromList(newProducts, it.productId, it.sizeQuantity.size, it.sizeQuantity.quantity)
            }
            newProducts
        },
        commit = {
            cartProducts = it
        }
    )

    /**
     * Shifts one size's quantity by the gap between batchQuantity and newQuantity. For example,
     * old 5, batchQuantity 3 and newQuantity 1 give 5 - (3 - 1) = 3. A missing product or size
     * keeps the list as it was.
     */
    override fun updateItem(productId: String, batchQuantity: Int, newQuantity: Int, size: String?) = PendingCartUpdate(
        apply = {
            val oldProducts = cartProducts
            val cartEntryIndex = oldProducts.indexOfFirst { it.productId == productId}
            val productIndex = if (cartEntryIndex != -1) oldProducts[cartEntryIndex].sizeQuantities.indexOfFirst { it.size == size } else -1
            if (productIndex != -1) {
                val newSizeQuantities = oldProducts[cartEntryIndex].sizeQuantities.toMutableList()
                val oldQuantity = newSizeQuantities[productIndex].quantity
                newSizeQuantities.add(productIndex, newSizeQuantities.removeAt(productIndex).withQuantity(oldQuantity - (batchQuantity - newQuantity)))
                oldProducts.toMutableList().apply {
                    val newCartEntry = removeAt(cartEntryIndex).copy(sizeQuantities = newSizeQuantities)
                    add(cartEntryIndex, newCartEntry)
                }
            } else {
                oldProducts
            }
        },
        commit = {
            cartProducts = it
        },
    )

    /**
     * Applies addSize to the matching product in place. An unknown product gets a fresh entry with
     * no sizes plus this one, inserted at the front of the list.
     */
    override fun removeItem(productId: String, size: String?) = PendingCartUpdate(
        apply = {
            val newProducts = cartProducts.toMutableList()
            val itemIndex = newProducts.indexOfFirst { it.productId == productId }
            if (itemIndex == -1) {
                val product = ProductSizeCounts(productId, listOf()).addSize(size)
                newProducts.add(0, product)
            } else {
                newProducts.add(itemIndex, newProducts.removeAt(itemIndex).addSize(size))
            }
            newProducts
        },
        commit = { cartProducts = it },
    )

    /**
     * Each read decodes the stored JSON anew, so changes must be written back by assigning a whole
     * list. A missing key decodes from the default empty array.
     */
    private var cartProducts: List<ProductSizeCounts>
        get() = sharedPreferences.getString(KEY_PRODUCTS, "[]")?.let {
            jsonSerializer.fromJson(it, object : TypeToken<List<ProductSizeCounts>>() {})
        } ?: listOf()
        @SuppressLint("ApplySharedPref")
        set(value) {
            // commit = true writes synchronously, so the new cart is on disk before the setter
            // returns.
            sharedPreferences.edit(commit = true) {
                putString(KEY_PRODUCTS, jsonSerializer.toJson(value, object : TypeToken<List<ProductSizeCounts>>() {}))
            }
        }

    override fun getAllItems(): ArrayList<CartProductEntry> {
        return CartSizeMapper.toCartEntries(cartProducts)
    }

    override fun getTotalCount(): Int {
        return cartProducts.sumOf { it -> it.sizeQuantities.sumOf { it.quantity } }
    }

    override fun updateCount(quantity: Int, productId: String, size: String?) = PendingCartUpdate(
        apply = {
            val oldProducts = cartProducts
            val newProducts = ArrayList(oldProducts)
            removeFromList(newProducts, productId, size, quantity)
            newProducts
        },
        commit = {
            cartProducts = it
        },
    )

    /**
     * Replaces the whole cart, grouping entries by productId in first-seen order. Duplicate sizes
     * within one product stay as separate entries, and getQuantity then sees only the first.
     */
    override fun saveAll(products: List<ShortCartProduct>) = PendingCartUpdate(
        apply = {
            products.groupBy { it.productId }
                .map {
                    ProductSizeCounts(
                        productId = it.key,
                        sizeQuantities = it.value.map {
                            ProductSizeCounts.ProductSizeEntry(
                                it.sizeQuantity.size,
                                it.sizeQuantity.quantity
                            )
                        },
                    )
                }
        },
        commit = { cartProducts = it },
    )

    private companion object {

        private const val KEY_PRODUCTS = "ru.dalvoza.CART_PRODUCTS"

    }
}
