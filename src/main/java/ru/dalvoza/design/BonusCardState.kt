package ru.dalvoza.design

import java.time.LocalDateTime

/**
 * The bonus card on the profile screen: its number, balance, the note on bonuses about to burn
 * out and when the balance was last updated; a tap on the card or on its QR code calls back.
 */
data class BonusCardState(
    val number: String,
    val balance: Double,
    val status: String?,
    val lastBalanceUpdate: LocalDateTime?,
    val onPages: Boolean,
    val onClick: () -> Unit,
    val onQrClick: () -> Unit,
)
