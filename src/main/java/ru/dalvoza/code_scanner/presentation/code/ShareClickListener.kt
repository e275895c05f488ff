/*
 * Shares the QR code text through the activity's shareText extension. A tap within 500 ms of an
 * accepted one is dropped.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.shareText

class ShareClickListener(
    private val lastClickTime: Ref.LongRef,
    private val code: String?,
    private val fragment: QRCodeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            // code is null when the sheet was built from base64 bytes, and then the tap still
            // advances the gate but shares nothing.
            if (code != null) {
                fragment.requireActivity().shareText(code)
            }
        }
    }
}
