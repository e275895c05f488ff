/*
 * Empty zero-argument callback, given to PaymentViewState.Ready right after the title text.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnTitleTextClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
