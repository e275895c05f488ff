/*
 * On click, opens the referral screen through the presenter's view, with a 500 ms debounce window
 * kept in the passed-in Ref.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click listener that ignores rapid repeated clicks.
 */
class ReferralDebouncedClickListener(
    private val clickTime: Ref.LongRef,
    private val profileView: ProfileAndroidView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // The stored value is the earliest time the next click may pass; accepting a click moves
        // it 500 ms past now.
        if (currentClickTime > clickTime.element) {
            clickTime.element = currentClickTime + 500
            profileView.presenter.view.showReferralScreen()
        }
    }
}
