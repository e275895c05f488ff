package ru.dalvoza

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The employee referral screens. Looked up in the feature registry; an app without referrals
 * registers none.
 */
interface EmployeeReferralRouter {

    fun createReferralDialog(): DialogFragment

    fun createFragment(): Fragment

    fun createShareDialog(): DialogFragment = createReferralDialog()

    fun createDialog(): DialogFragment = createReferralDialog()
}
