package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * Third no-op RecipientState handler, passed right after SampleOnGuestClick.
 */
internal object SampleOnUserClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
