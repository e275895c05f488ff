/*
 * A Callable that looks up by key according to kind: 0 returns the local cart's items for key, and
 * any other value returns the region whose name matches key.
 */
package ru.dalvoza.data.cart

import java.util.concurrent.Callable
import ru.dalvoza.domain.auth.GeoArea

class  ProductLookupCallable
constructor(
    val key: String,
    val kind: Int,
    val target: Any
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val repository = target as CartRepository
                return repository.localCart.getCartItems(key)
            }
            else -> {
                val regions = target as List<GeoArea>
                // The match ignores case, and first throws NoSuchElementException when no name
                // matches.
                return regions.first { it.name.equals(key, ignoreCase = true) }
            }
        }
    }
}
