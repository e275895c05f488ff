/*
 * One bonus transaction already formatted as display strings; its kind is accrual, redemption or
 * expiration.
 */
package ru.dalvoza.presentation

data class LoyaltyTransactionState(
    val id: String,
    val title: String,
    val description: String,
    val created: String,
    val amount: String,
    val dateText: String,
    val type: TransactionType,
) {
    sealed interface TransactionType {
        object Accrual : TransactionType
        object Redemption : TransactionType
        object Expiration : TransactionType
    }
}
