package app.payment

import android.view.View
import spay.sdk.core.OrderFragment
import spay.sdk.core.PaymentAction
import spay.sdk.core.PaymentScreen

/** The order screen's buttons that leave it: kind 0 cancels the payment, any other kind asks for another card. */
internal class ChooseCardClickListener(private val owner: OrderFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.viewModel.actionHandler.handle(PaymentAction.Cancel)
            else -> owner.viewModel.actionHandler.handle(PaymentAction.Open(PaymentScreen.Cards))
        }
    }
}
