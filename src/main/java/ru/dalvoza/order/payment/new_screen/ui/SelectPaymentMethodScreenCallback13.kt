package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * No-op handler that follows callback 12 in the sample state.
 */
internal object SelectPaymentMethodScreenCallback13 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
