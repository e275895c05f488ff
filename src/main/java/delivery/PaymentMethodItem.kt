package delivery

import address.DeliveryDetails
import android.os.Parcelable
import id.DeliverySelection
import kotlinx.parcelize.Parcelize
import pickuppoint.PickupPointResult
import ru.dalvoza.domain.cart.ShopDeliveryDate
import text.Badge

/**
 * The delivery block of the payment screen: the selected way to get the order and what was picked
 * for each way. [alternativeType] is the pickup kind (pickup point or shop) the pickup tab returns
 * to. A part not picked yet is null.
 */
@Parcelize
data class PaymentMethodItem(
    val selection: DeliverySelection,
    val alternativeType: DeliverySelection,
    val address: Address?,
    val deliveryDetails: DeliveryDetails?,
    val pickupPoint: PickupPointResult.PickHere?,
    val shopRef: ShopRef?,
    val comment: String? = null,
    /** String resource of the delivery error shown over the block; null while there is none. */
    val errorRes: Int? = null,
) : Parcelable {

    /**
     * The delivery error shown over the block, or null.
     */
    val title: Badge?
        get() = errorRes?.let { Badge.Distance(it) }

    /**
     * The shop picked for pickup and the date the order can be collected there.
     */
    @Parcelize
    data class ShopRef(val shopId: String, val deliveryDate: ShopDeliveryDate?) : Parcelable
}
