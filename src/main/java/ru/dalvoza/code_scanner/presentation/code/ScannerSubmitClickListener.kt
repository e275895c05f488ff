/*
 * Calls presenter.submit with two nulls on a tap. A tap counts only after the time stored in the
 * LongRef, which moves 500 ms ahead each time.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ScannerSubmitClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CodeScannerFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.submit(null, null)
        }
    }
}
