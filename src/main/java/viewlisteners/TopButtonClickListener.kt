/*
 * Handles a top-button click in one of three ways picked by kind, each on a target cast to the
 * type it needs.
 */
package viewlisteners

import android.view.View
import app.navigation.NavigationCommand
import bnpl.PayWithoutBnplFragmentHolder
import paysdk.ActionEvent
import spay.sdk.core.ActionType
import spay.sdk.core.ActionView
import paysdk.EventTracker
import paysdk.PayWithoutBnplViewModel
import ru.dalvoza.shops.ShopsFragment

class TopButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as androidx.media3.ui.c_2.f_2
                // Kind 0 picks by the holder's current index: index 0 passes g and index 1 passes
                // i to controlView.e together with z, and any other index only dismisses k.
                val currentIndex = holder.c()
                val controlView = holder.`this$0`
                val boolean = controlView.z
                // z is force-unwrapped, so a null value throws for index 0 or 1.
                if (currentIndex == 0) controlView.e(controlView.g, boolean!!)
                else if (currentIndex == 1) controlView.e(controlView.i, boolean!!)
                else controlView.k.dismiss()
            }
            // Kind 1 tracks a top-button touch on the view model, then runs payWithoutBnpl if set;
            // any other kind navigates the shops router with NavigationCommand.DEFAULT.
            1 -> (target as PayWithoutBnplFragmentHolder).run {
                with(viewModel as PayWithoutBnplViewModel) {
                    // Tracking comes first, so the touch is recorded even when payWithoutBnpl is
                    // null.
                    EventTracker.track(this, ActionEvent.TOUCH_TOP_BUTTON, ActionView.STATUS_VIEW, ActionType.TOUCH, 120)
                    payWithoutBnpl?.invoke()
                }
            }
            else -> (target as ShopsFragment).router.navigate(NavigationCommand.DEFAULT)
        }
    }
}
