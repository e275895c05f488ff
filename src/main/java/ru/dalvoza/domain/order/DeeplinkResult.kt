package ru.dalvoza.domain.order

/**
 * A started payment, as the payment screen gets it back for its result deeplink.
 */
typealias DeeplinkResult = PaymentLink
