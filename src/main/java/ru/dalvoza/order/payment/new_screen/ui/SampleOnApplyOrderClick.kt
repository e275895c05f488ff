/*
 * Zero-argument callback with an empty invoke, given to PaymentViewState.Ready.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnApplyOrderClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
