/*
 * Sends an empty result through QRCodeFragment.resultWrapper and then dismisses that sheet. Taps
 * within 500 ms of the last accepted one are ignored.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import app.codescanner.presentation.EmptyParcelable
import kotlin.jvm.internal.Ref

class ActionButtonClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: QRCodeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            // A tap at 1000 ms moves the gate to 1500, so the next tap that counts must come after
            // 1500.
            lastClickTime.element = now + 500L
            QRCodeFragment.resultWrapper.sendResult(fragment, EmptyParcelable)
            fragment.dismiss()
        }
    }
}
