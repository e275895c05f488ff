/*
 * One-argument callback that takes a DeliverySelection and ignores it, so invoking it has no
 * effect.
 */
package ru.dalvoza.order.payment.new_screen.ui

import id.DeliverySelection
import kotlin.jvm.internal.Lambda

internal object SampleUpdateSelectedDeliveryType : Lambda<Unit>(1), Function1<DeliverySelection, Unit> {
    override fun invoke(it: DeliverySelection) {
    }
}
