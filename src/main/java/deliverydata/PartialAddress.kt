package deliverydata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Address as OrderAddress

/**
 * An address picked for delivery with the details typed in beside it, if any; seeds the delivery
 * address screen.
 */
@Parcelize
data class PartialAddress(
    val address: OrderAddress,
    val details: Details?,
) : Parcelable {

    @Parcelize
    data class Details(
        val street: String?,
        val building: String?,
        val apartment: String?,
        val comment: String?,
    ) : Parcelable
}
