/*
 * Builds a fixed redemption transaction with hard-coded sample texts, an empty id and a negative
 * amount.
 */
package ru.dalvoza.presentation

fun sampleTransactionState(): LoyaltyTransactionState =
    LoyaltyTransactionState(
        id = "",
        title = "День Рождения Ювелир Плюс",
        description = "Действуют с 15.12.23",
        created = "11.07.11",
        amount = "-10000",
        dateText = "date",
        type = LoyaltyTransactionState.TransactionType.Redemption
    )
