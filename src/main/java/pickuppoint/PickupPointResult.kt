/*
 * Carries a chosen pickup point and its optional delivery details as a Parcelable sealed result
 * with a single case.
 */
package pickuppoint

import android.os.Parcelable
import address.DeliveryDetails
import kotlinx.parcelize.Parcelize
import pickup.PickupPoint

sealed interface PickupPointResult: Parcelable {
    @Parcelize
    data class PickHere(val pickupPoint: PickupPoint, val deliveryDetails: DeliveryDetails?): PickupPointResult
}
