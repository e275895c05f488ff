/*
 * Turns domain task cancel reasons into parcelable rows that screens can pass in arguments.
 */
package reason

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.task.CancelReason as TaskCancelReason

/**
 * A cancel reason as the problem screens list and select it.
 */
@Parcelize
data class CancelReason(
    val id: String,
    val text: String,
    val state: TaskCancelReason.State?,
    val isCommentRequired: Boolean,
    val isPhotoRequired: Boolean,
) : Parcelable {

    val label: String
        get() = text
}

/**
 * Keeps list order; name becomes text and isImageRequired becomes isPhotoRequired, and an empty
 * list gives an empty list.
 */
fun asViews(reasons: List<TaskCancelReason>): List<CancelReason> = reasons.map {
    CancelReason(it.id, it.name, it.state, it.isCommentRequired, it.isImageRequired)
}

fun List<TaskCancelReason>.toViews(): List<CancelReason> = asViews(this)
