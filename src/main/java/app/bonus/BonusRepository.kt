/*
 * Suspending source of bonus data: the upcoming bonuses, the balance, and bonuses fetched one page
 * at a time.
 */
package app.bonus

import ru.dalvoza.domain.Result2

interface BonusRepository {
    suspend fun fetchUpcomingBonus(): Result2<UpcomingBonus>
    suspend fun fetchBonusBalance(): Result2<BonusBalance>

    suspend fun fetchBonuses(
        page: Int,
    ): Result2<List<Bonus>>
}
