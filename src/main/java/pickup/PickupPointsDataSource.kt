package pickup

import address.DeliveryDetails
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.cart.CartProduct

/**
 * Pickup points and what delivering an order to them takes.
 */
interface PickupPointsDataSource {
    /**
     * The pickup point and the delivery of [cartProducts] to it, loaded together; each half fails
     * on its own.
     */
    suspend fun fetchPickupPointWithDelivery(
        pickupPointId: String,
        cartProducts: List<CartProduct>
    ): Pair<Result2<PickupPoint>, Result2<DeliveryDetails>>
}
