/*
 * A history list entry: either a date header or one transaction.
 */
package ru.dalvoza.presentation

sealed class HistoryItem {
    data class Header(val date: String) : HistoryItem()
    data class TransactionItem(val bonusState: LoyaltyTransactionState) : HistoryItem()
}
