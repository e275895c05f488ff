/*
 * A Callable whose result depends on kind: 0 works on one local cart entry, and any other value
 * finds the region nearest a point. Arguments arrive untyped and each branch casts them, so types
 * that do not match throw ClassCastException.
 */
package ru.dalvoza.data.cart

import geo.GeoPoint
import java.util.concurrent.Callable
import ru.dalvoza.domain.auth.FindUserRegion
import ru.dalvoza.domain.auth.GeoArea

class CartLookupCallable(
    val kind: Int,
    val target: Any,
    val firstArg: Any,
    val secondArg: Any?,
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val repository = target as CartRepository
                val productId = firstArg as String
                val sizeId = secondArg as String?
                val localCart = repository.localCart
                // Reads the entry's current quantity, passes it back to updateCount for the same
                // product and size, and returns what clear gives on that result.
                return localCart.updateCount(localCart.getQuantity(productId, sizeId), productId, sizeId).clear()
            }
            else -> {
                val regions = target as List<GeoArea>
                val userRegion = firstArg as FindUserRegion
                val location = secondArg as GeoPoint
                // Ближайший к точке регион
                return regions
                    .map { region -> region to userRegion.distanceCalculator.distance(location, region.location) }
                    .minByOrNull { it.second }
                    ?.first
            }
        }
    }
}
