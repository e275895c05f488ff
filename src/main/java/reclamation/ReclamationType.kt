package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of reclamation and the reasons that can be given for it.
 */
@Parcelize
data class ReclamationType(
    val id: String,
    val name: String,
    val reasons: List<ReclamationReason>,
) : Parcelable
