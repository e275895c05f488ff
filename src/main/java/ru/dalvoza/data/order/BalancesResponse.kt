/*
 * Gson model of a balances reply: a nullable BalanceResponse list and a size string, filled only
 * by deserialization.
 */
package ru.dalvoza.data.order

import workdata.BalanceResponse

class BalancesResponse {
    @com.google.gson.annotations.SerializedName("balances") var balances: List<BalanceResponse>? = null
        private set

    @com.google.gson.annotations.SerializedName("size") var size: String? = null
        private set
}
