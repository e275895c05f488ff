/*
 * Zero-argument callback that does nothing, one of the handlers given to RecipientState.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnButtonActionClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
