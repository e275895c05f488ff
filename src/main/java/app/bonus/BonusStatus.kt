/*
 * Closed set of bonus statuses, so a when over it needs no else branch.
 */
package app.bonus

sealed interface BonusStatus {
    @Suppress("unused")
    data object Charge : BonusStatus

    @Suppress("unused")
    data object WriteOff : BonusStatus

    @Suppress("unused")
    data object Burnout : BonusStatus

    data object Unknown : BonusStatus
}
