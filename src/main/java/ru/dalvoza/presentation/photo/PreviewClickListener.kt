/*
 * Debounced click handler that asks the fragment's presenter to reload photos. An accepted click
 * at 1000 ms blocks every click through 1500 ms, and the next accepted click is at 1501 ms.
 */
package ru.dalvoza.presentation.photo

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PreviewClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: PreviewPhotoFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            fragment.presenter.reloadPhotos()
        }
    }
}
