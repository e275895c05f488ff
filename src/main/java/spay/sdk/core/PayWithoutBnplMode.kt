package spay.sdk.core

import spay.sdk.domain.model.response.PaymentToolInfo

/** The card the client pays with when paying in full rather than in instalments. */
data class PayWithoutBnplMode(val paymentToolInfo: PaymentToolInfo)
