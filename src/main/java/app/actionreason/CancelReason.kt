package app.actionreason

/**
 * A reason a task or product can be cancelled with.
 */
typealias CancelReason = ru.dalvoza.domain.task.CancelReason
