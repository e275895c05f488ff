package ru.dalvoza.domain.common

/**
 * A bank suggested for an account search: its name as the service formats it, BIC and
 * correspondent account.
 */
data class BankAccountDetailDomainObject(
    val value: String,
    val bic: String,
    val correspondentAccount: String,
)
