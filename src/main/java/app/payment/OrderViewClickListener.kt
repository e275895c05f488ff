package app.payment

import android.view.View
import spay.sdk.core.OrderFragment
import spay.sdk.core.PaymentAction

/** The order screen's pay button: pays with the card shown. */
internal class OrderViewClickListener(private val owner: OrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.viewModel.actionHandler.handle(PaymentAction.Pay)
    }
}
