/*
 * Implements BonusRepository on top of LoyaltyApi, turning network DTOs into domain bonus types.
 * Each fetch runs its request inside safeApiCallWithDispatcher with the shared dispatchers and
 * returns the outcome as Result2. DTO-to-domain conversion goes through BonusMapper.
 */
package ru.dalvoza.data.loyalty

import app.bonus.Bonus
import app.bonus.BonusBalance
import app.bonus.BonusCard
import app.bonus.BonusRepository
import app.bonus.UpcomingBonus
import bonusdto.BonusMapper
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.Result2

class LoyaltyRepository(
    private val dispatchers: SharedInstanceHolder,
    private val loyaltyApi: LoyaltyApi,
) : BonusRepository {
    // api/customer-balance/

    override suspend fun fetchBonusBalance(): Result2<BonusBalance> {
        // The block's last expression, the built BonusBalance, becomes the Result2 value.
        return safeApiCallWithDispatcher(dispatchers) {
            val response = loyaltyApi.getBalance()
            with(response) {
                val balance = this.balance

                // The raw timestamp is parsed by BonusMapper.toDateTime before it is stored.
                val balanceUpdated = BonusMapper.toDateTime(this.balanceUpdated)

                // A missing card list maps to an empty one
                val cards = this.cards?.map { BonusCard(it.id, it.amount, it.name) } ?: emptyList()

                BonusBalance(
                    balance = balance,
                    balanceUpdated = balanceUpdated,
                    cards = cards,
                )
            }
        }
    }

    override suspend fun fetchUpcomingBonus(): Result2<UpcomingBonus> =
        safeApiCallWithDispatcher(dispatchers) {
            val response = loyaltyApi.getUpcomingBalance()
            // A null response, or a missing burnout or charge, leaves that field null rather than
            // failing the call.
            val burnout = response?.burnout?.let { BonusMapper.toBonus(it) }
            val charge = response?.charge?.let { BonusMapper.toBonus(it) }
            UpcomingBonus(burnout = burnout, charge = charge)
        }

    // api/customer-balance/history/
    override suspend fun fetchBonuses(page: Int): Result2<List<Bonus>> =
        safeApiCallWithDispatcher(dispatchers) {
            // The page size is fixed at 10, so callers choose only the page number, and only the
            // results list of the page is kept.
            loyaltyApi.getBalanceHistory(page = page, pageSize = 10).results.map { BonusMapper.toBonus(it) }
        }
}
