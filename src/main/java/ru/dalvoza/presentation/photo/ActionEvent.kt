package ru.dalvoza.presentation.photo

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The close button of the photo viewer: dismisses it, at most once per 500 ms of taps.
 */
class ActionEvent(
    val lastClickTime: Ref.LongRef,
    val fragment: PreviewPhotoFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            fragment.dismiss()
        }
    }
}
