package issue

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

/**
 * What the problem screen hands back for an issuing problem: its type, the reason, the comment
 * and the photos' uris.
 */
@Parcelize
data class IssuingResult(
    val type: IssuingProductProblemType,
    val reasonId: CancelReason,
    val comment: String,
    val photos: List<String>,
) : Parcelable
