/*
 * On click, shares the employee referral link through the presenter's view, at most once every 500
 * ms.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import referral.ReferralLinkDescription
import ru.dalvoza.domain.referral.ReferralLinkResourceType

class ReferralLinkClickListener(
    private val clickTime: Ref.LongRef,
    private val profileView: ProfileAndroidView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > clickTime.element) {
            clickTime.element = currentClickTime + 500
            // Same description that the presenter's loadReferralLink builds: only the resource
            // type is set, and the other fields are null or empty.
            val link = ReferralLinkDescription(null, ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK, null, emptyMap())
            profileView.presenter.view.showReferralLinkShare(link)
        }
    }
}
