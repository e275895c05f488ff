/*
 * Groups a user with bonus points, an optional balance-update time, an optional upcoming bonus and
 * bonus cards.
 */
package ru.dalvoza.customer.presentation.newprofile.domain

import app.bonus.BonusCard
import app.bonus.UpcomingBonus
import ru.dalvoza.domain.profile.User
import java.time.LocalDateTime

data class NewProfileUserData(
    val user: User,
    val bonusPoints: Double,
    val balanceUpdated: LocalDateTime?,
    val upcomingBonus: UpcomingBonus?,
    val bonusCards: List<BonusCard>,
)
