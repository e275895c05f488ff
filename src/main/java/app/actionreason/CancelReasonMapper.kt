/*
 * Converts a backend action reason into a domain CancelReason, copying the other fields as they
 * are.
 */
package app.actionreason

import ru.dalvoza.domain.task.CancelReason

fun ActionReason.toCancelReason(): CancelReason {
    // Matching ignores case, so "Done" or "DAMAGED" also map; a null state or any other text gives
    // a null enum.
    val state = when {
        this.state.equals("done", ignoreCase = true) -> CancelReason.State.DONE
        this.state.equals("damaged", ignoreCase = true) -> CancelReason.State.DAMAGED
        else -> null
    }
    return CancelReason(
        id = id,
        name = name,
        state = state,
        isCommentRequired = isCommentRequired,
        isImageRequired = isImageRequired
    )
}

/**
 * Maps the reasons the backend sends to the domain's cancel reasons.
 */
object CancelReasonMapper {
    fun toCancelReason(reason: ActionReason): CancelReason = reason.toCancelReason()
}
