/*
 * On click, clears the presenter's common data cache, and ignores clicks that come within 500 ms
 * of the last accepted one.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ExitDebouncedClickListener(
    private val clickTime: Ref.LongRef,
    private val profileView: ProfileAndroidView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > clickTime.element) {
            clickTime.element = currentClickTime + 500
            profileView.presenter.commonDataSource.clearCache()
        }
    }
}
