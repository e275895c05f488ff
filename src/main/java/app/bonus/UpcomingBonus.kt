/*
 * Pairs a burnout bonus with a charge bonus; either may be absent.
 */
package app.bonus

data class UpcomingBonus(
    val burnout: Bonus?,
    val charge: Bonus?,
)
