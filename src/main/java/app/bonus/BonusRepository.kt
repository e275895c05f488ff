package app.bonus

import ru.dalvoza.domain.Result2

interface BonusRepository {
    suspend fun fetchUpcomingBonus(): Result2<UpcomingBonus>
    suspend fun fetchBonusBalance(): Result2<BonusBalance>

    /**
     * Unlike both fetch calls, redeemBonus returns no Result2, only Unit.
     */
    suspend fun redeemBonus(
        id: Int,
    )
}
