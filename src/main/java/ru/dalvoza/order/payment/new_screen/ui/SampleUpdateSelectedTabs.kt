/*
 * Accepts an ExpectedCardFormat and discards it; the Lambda arity of 1 matches its single
 * parameter.
 */
package ru.dalvoza.order.payment.new_screen.ui

import id.ExpectedCardFormat
import kotlin.jvm.internal.Lambda

internal object SampleUpdateSelectedTabs : Lambda<Unit>(1), Function1<ExpectedCardFormat, Unit> {
    override fun invoke(it: ExpectedCardFormat) {
    }
}
