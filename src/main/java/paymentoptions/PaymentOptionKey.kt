package paymentoptions

import payment.PaymentInfo
import payment.PaymentMethod

/**
 * What identifies how an option is paid: its provider and its kind of step.
 */
typealias PaymentOptionKey = PaymentInfo

/**
 * The provider behind an option.
 */
typealias PaymentOptionKind = PaymentMethod

val PaymentOption.key: PaymentOptionKey
    get() = paymentType

val PaymentOptionKey.kind: PaymentOptionKind
    get() = method

val PaymentOption.enabled: Boolean
    get() = available

val PaymentOption.title: String
    get() = name
