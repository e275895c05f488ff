/*
 * Retrofit suspend declarations for the customer balance endpoints: current balance, a paged bonus
 * history and upcoming balance changes.
 */
package ru.dalvoza.data.loyalty

import bonusdto.BalanceResponse
import bonusdto.BonusDto
import bonusdto.UpcomingBalanceResponse
import paging.HistoryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LoyaltyApi {

    @GET("api/customer-balance/")
    suspend fun getBalance(): BalanceResponse

    @GET("api/customer-balance/history/")
    suspend fun getBalanceHistory(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): HistoryResponse<BonusDto>

    /**
     * Nullable result; the repository maps null to an UpcomingBonus with both fields null.
     */
    @GET("api/customer-balance/upcoming/")
    suspend fun getUpcomingBalance(): UpcomingBalanceResponse?
}
