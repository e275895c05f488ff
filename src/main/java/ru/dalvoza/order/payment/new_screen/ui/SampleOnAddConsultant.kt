/*
 * A single no-op zero-argument callback, handed to PaymentViewState.Ready unchanged.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnAddConsultant : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
