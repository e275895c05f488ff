package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * No-op handler that follows SampleOnTitleTextClick in the sample state.
 */
internal object SampleOnButtonChangeAddress : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
