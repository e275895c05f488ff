/*
 * Empty zero-argument callback, one of several no-op handlers given to RecipientState.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnGuestClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
