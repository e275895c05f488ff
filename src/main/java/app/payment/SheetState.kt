package app.payment

import spay.sdk.core.PaymentState

/** Данные состояния шторки. */
internal data class SheetState(val state: PaymentState)
