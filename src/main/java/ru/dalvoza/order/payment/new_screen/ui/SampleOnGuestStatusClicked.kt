/*
 * Zero-argument singleton callback with an empty body, supplied to RecipientState.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnGuestStatusClicked : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
