package returns

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.task.CancelReason

/**
 * A problem found while unpacking a shipment: the cancel reason, the comment and the photos (their
 * uris, and the ids of those already uploaded).
 */
@Parcelize
data class ReturnProblem(
    val id: String,
    val cancelReason: CancelReason?,
    val comment: String,
    val photos: List<String>,
    val photoIds: List<String>,
) : Parcelable
