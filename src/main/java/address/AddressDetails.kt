package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parts of a delivery address that the customer types in beside the street address. An absent
 * part is an empty string.
 */
@Parcelize
data class AddressDetails(
    val flat: String,
    val floor: String,
    val entrance: String,
    val comment: String,
) : Parcelable
