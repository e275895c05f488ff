package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * Second no-op promo code handler. Its position after callback 2 fixes its role.
 */
internal object SelectPaymentMethodScreenCallback3 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
