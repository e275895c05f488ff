package paymentoptions

import payment.PaymentInfo

/**
 * A payment option as the domain filters see it: the order's payment option.
 */
typealias PaymentOptionDomain = payment.PaymentOption

/**
 * How an option is paid: its provider ([PaymentInfo.method]) and the kind of step ([PaymentInfo.action]).
 */
typealias PaymentMethod = PaymentInfo

/**
 * The payment providers the filters name. The data mapper keeps a provider it does not know as
 * Other with the server's text, so "APP" (payment in the provider's app) arrives as Other("APP").
 */
object PaymentType {
    val App: payment.PaymentMethod = payment.PaymentMethod.Other("APP")
}
