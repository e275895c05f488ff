package ru.dalvoza.presentation.profile.employee

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.dalvoza.EmployeeReferralRouter

/**
 * The employee referral screens: the dialog that shows and shares the signed-in employee's referral link.
 */
object EmployeeReferralNavigator : EmployeeReferralRouter {

    override fun createReferralDialog(): DialogFragment = EmployeeReferralDialogFragment()

    override fun createFragment(): Fragment = EmployeeReferralDialogFragment()
}
