/*
 * Click listener that passes clicks to the applicant presenter's button handler but drops any
 * click that arrives within 500 ms of the last accepted one.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ApplicantFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime > lastClickTime.element) {
            // Because the check is a strict `>`, a click accepted at 1000 sets the mark to 1500,
            // so the next click is accepted only from 1501.
            lastClickTime.element = currentTime + 500 // 500ms throttle
            fragment.presenter.onButtonClicked()
        }
    }
}
