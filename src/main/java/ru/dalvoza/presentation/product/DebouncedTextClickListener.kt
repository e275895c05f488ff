/*
 * Shows a fixed text through fragment.showInfo on click. A click is accepted only once
 * elapsedRealtime exceeds the deadline in the LongRef, and accepting it moves that deadline 500 ms
 * ahead.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class DebouncedTextClickListener(
    private val ref: LongRef,
    private val fragment: ProductFragment,
    private val text: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > ref.element) {
            ref.element = now + 500L
            fragment.showInfo(text)
        }
    }
}
