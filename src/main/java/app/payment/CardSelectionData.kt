package app.payment

import spay.sdk.core.PayWithoutBnplMode

/** Данные выбора карты. */
data class CardSelectionData(val mode: PayWithoutBnplMode)
