package delivery

import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.Shop

/**
 * What the delivery block of the checkout shows for the chosen way of getting the order: a pickup
 * (in a shop or at a pickup point) or a courier delivery, with whether each kind is available.
 */
sealed interface DeliveryInfo {

    data class Pickup(
        val isPickupAvailable: Boolean,
        val isPickupPointAvailable: Boolean,
        val type: Type,
    ) : DeliveryInfo {

        /**
         * Where the order is picked up; each holds null until the customer has chosen one.
         */
        sealed interface Type {
            data class Store(val shop: Shop?, val deliveryDate: ShopDeliveryDate?) : Type

            data class Point(val point: PickupPointSelection?) : Type
        }
    }

    data class Delivery(
        val isDeliveryAvailable: Boolean,
        val address: DeliveryAddress?,
    ) : DeliveryInfo
}
