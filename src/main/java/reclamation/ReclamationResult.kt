package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason

/**
 * What the problem screen hands back for a reclamation: the comment, the reasons picked and the
 * uris of the photos attached.
 */
@Parcelize
data class ReclamationResult(
    val comment: String,
    val reasons: List<CancelReason>,
    val photos: List<String>,
) : Parcelable
