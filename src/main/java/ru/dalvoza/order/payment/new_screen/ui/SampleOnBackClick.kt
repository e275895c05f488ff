/*
 * Empty zero-argument callback, passed to SelectPaymentMethodScreen as onBackClick.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnBackClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
