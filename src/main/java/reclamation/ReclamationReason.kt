package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reason a product can be returned for.
 */
@Parcelize
data class ReclamationReason(
    val id: String,
    val name: String,
) : Parcelable
