package cancel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import returns.ReturnProblem
import ru.dalvoza.domain.task.CancelReason

/**
 * The unpacking problem as the problem screen hands it back: the problem it describes with the
 * reason, comment and photos the user gave.
 */
@Parcelize
data class CancelProblem(
    val problemType: ReturnProblem,
    val cancelReason: CancelReason?,
    val comment: String,
    val photos: List<String>,
) : Parcelable {
    companion object {
        fun of(problemType: ReturnProblem, cancelReason: CancelReason?, comment: String, photos: List<String>) =
            CancelProblem(problemType, cancelReason, comment, photos)
    }
}
