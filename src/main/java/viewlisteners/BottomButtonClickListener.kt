package viewlisteners

import android.view.View
import bnpl.PayWithoutBnplFragmentHolder
import paysdk.ActionEvent
import spay.sdk.core.ActionType
import spay.sdk.core.ActionView
import paysdk.ClickSource
import paysdk.EventTracker
import paysdk.OrderEvent
import spay.sdk.core.OTPErrorFragment as OtpErrorFragment
import paysdk.OtpErrorViewModel
import paysdk.PayWithoutBnplViewModel

class BottomButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val controlView = (target as androidx.media3.ui.c_2.i_2).`this$0$`
                val player = controlView.w0
                if (player != null && player.J(29)) {
                    val tracksInfo = controlView.w0!!.S()
                    controlView.w0!!.i(tracksInfo.a().b(3).d().a())
                    controlView.k.dismiss()
                }
            }
            1 -> (target as PayWithoutBnplFragmentHolder).apply {
                val model = viewModel as PayWithoutBnplViewModel
                EventTracker.track(model, ActionEvent.TOUCH_BOTTOM_BUTTON, ActionView.STATUS_VIEW, ActionType.TOUCH, 120)
                model.sdkReducer.setAction(OrderEvent.ShowOrderScreenEvent(ClickSource.BOTTOM))
            }
            else -> (target as OtpErrorFragment).run {
                (viewModel as OtpErrorViewModel).stubAction()
            }
        }
    }
}
