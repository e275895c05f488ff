package app.payment

import spay.sdk.core.PaymentState

/** Данные состояния шторки. */
data class SheetState(val state: PaymentState)
