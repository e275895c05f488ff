/*
 * Reads the repository's local cart only when call() runs. Each entry is rebuilt as a new
 * ShortCartProduct with a fresh ProductSizeQuantity.
 */
package ru.dalvoza.data.cart

import java.util.concurrent.Callable

import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

class CartSnapshotCallable(
    private val repository: CartRepository,
) : Callable<List<ShortCartProduct>> {

    override fun call(): List<ShortCartProduct> {
        // Destructures by position: the first component is the product id and the second holds
        // size and quantity.
        return repository.localCart.getAllItems().map { (id, qty) ->
            ShortCartProduct(
                productId = id,
                sizeQuantity = ProductSizeQuantity(qty.size, qty.quantity)
            )
        }
    }
}
