/*
 * Implements HapticFeedback by making the wrapped view perform text-handle-move haptic feedback.
 */
package R

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticFeedback(val view: View) : HapticFeedback {
    override fun performFeedback() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
