package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The address line picked on the address choice screen and returned in its result.
 */
@Parcelize
data class ChosenAddress(val address: String) : Parcelable
