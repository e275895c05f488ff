package pelvozo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason
import ru.dalvoza.domain.task.ReturnTaskProblemType

/**
 * A product problem of a return task: its type, the reason given, the comment and the photos
 * (their uris, and the ids of those already uploaded).
 */
@Parcelize
data class ReturnTaskProblem(
    val id: String,
    val problemType: ReturnTaskProblemType,
    val reason: CancelReason?,
    val comment: String,
    val photos: List<String>,
    val photoIds: List<String>,
) : Parcelable
