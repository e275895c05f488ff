package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * When an order can be delivered and what the delivery costs. The date is null when the server
 * gives none.
 */
@Parcelize
data class DeliveryDetails(
    val date: LocalDateTime?,
    val cost: Double,
) : Parcelable
