/*
 * Shows or hides the SDK flow bottom sheet in the redirect activity when called with a visibility
 * flag.
 */
package spay.sdk.core

import androidx.fragment.app.commit
import spay.sdk.RedirectActivity

internal class RedirectBottomSheetLambda(
    val activity: RedirectActivity
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        // Calls that hold the same activity lock run one at a time, so one call's check and add
        // can't interleave with another's.
        synchronized(activity) {
            if (isVisible) {
                // Adds the sheet only when none is attached, so repeated true calls don't stack
                // copies.
                activity.supportFragmentManager.fragments.firstOrNull {
                    it is SdkFlowBottomSheetDialogFragment
                } ?: activity.supportFragmentManager.commit {
                    add(
                        0,
                        SdkFlowBottomSheetDialogFragment(),
                        "SdkFlowBottomSheetDialogFragment"
                    )
                }
            } else {
                (activity.supportFragmentManager.fragments.getOrNull(0)
                        as? SdkFlowBottomSheetDialogFragment)?.dismiss()
            }
        }
    }

}
