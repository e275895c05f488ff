package ru.dalvoza.domain.common

/**
 * A bank that matches a requisites search: its name, correspondent account number and BIK.
 */
data class BankAccountDetails(
    val bankName: String,
    val accountNumber: String,
    val bik: String,
)
