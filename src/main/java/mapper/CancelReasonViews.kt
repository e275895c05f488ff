package mapper

import reason.CancelReason
import ru.dalvoza.domain.task.CancelReason as TaskCancelReason

/**
 * A task's cancel reason as the problem screens show and select it.
 */
fun TaskCancelReason.toCancelReason(): CancelReason =
    CancelReason(id, name, state, isCommentRequired, isImageRequired)
