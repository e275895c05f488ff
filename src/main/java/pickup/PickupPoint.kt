/*
 * Only the constructor fields are parcelled and compared by equals. The three body properties are
 * extra names over those fields.
 */
package pickup

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.pickup_point.PickupPointType
import ru.dalvoza.domain.shop.MetroStation

/**
 * A place where the customer can collect an order.
 */
@Parcelize
data class PickupPoint(
    val id: String,
    val extId: String,
    val type: PickupPointType,
    val location: GeoPoint,
    val name: String,
    val address: String,
    val region: String,
    val workingTime: String,
    val isCashOnDelivery: Boolean,
    val images: List<Image2>,
    val metro: List<MetroStation>
) : Parcelable {
    /**
     * This getter has no backing field, so it always equals id and is never parcelled. title and
     * photos work the same way over name and images.
     */
    val pickupPointId: String
        get() = id

    val title: String
        get() = name

    val photos: List<Image2>
        get() = images
}
