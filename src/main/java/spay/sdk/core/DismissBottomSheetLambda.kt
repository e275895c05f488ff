/*
 * Dismisses the activity's topmost fragment, but only after success and only when that fragment is
 * a bottom-sheet dialog.
 */
package spay.sdk.core

import spay.sdk.RedirectActivity

internal class DismissBottomSheetLambda(
    private val activity: RedirectActivity
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (!isSuccess) return
        val fragmentManager = activity.supportFragmentManager
        // This check keeps last() from throwing on an empty fragment list.
        if (fragmentManager.fragments.isNotEmpty()) {
            val lastFragment = fragmentManager.fragments.last()
            if (lastFragment is BaseBottomSheetDialogFragment) {
                lastFragment.dismiss()
            }
        }
    }
}
