/*
 * Exposes PaymentNavigator.value() as a property, calling it again on every read.
 */
package app.util2

import payment.PaymentNavigator

object ValueHolder {

    val value: Int
        get() = PaymentNavigator.value()

}
