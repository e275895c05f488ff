package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * Third no-op RecipientState handler, passed right after callback 5.
 */
internal object SelectPaymentMethodScreenCallback6 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
