/*
 * Immutable record of one bonus: its amount, status, name and description, and optional creation
 * and validity times.
 */
package app.bonus

import java.math.BigDecimal
import java.time.LocalDateTime

data class Bonus(
    val id: String,
    val created: LocalDateTime?,

    val name: String,
    val description: String,

    val amount: BigDecimal,

    val status: BonusStatus,

    val start: LocalDateTime?,
    val end: LocalDateTime?,
)
