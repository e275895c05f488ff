package ru.dalvoza.data.order

import workdata.BalanceResponse

/**
 * Both fields may be null, and size is kept as a string, not a number.
 */
class BalancesResponse {
    @I7.b_2("balances") var balances: List<BalanceResponse>? = null
        private set

    @I7.b_2("size") var size: String? = null
        private set
}
