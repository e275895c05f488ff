package app.payment

import android.view.View
import spay.sdk.core.OrderFragment
import spay.sdk.core.PaymentAction
import spay.sdk.core.PaymentScreen

/** The order screen's instalment button (kind 0): opens the instalment plan. */
internal class PayClickListener(private val owner: OrderFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) owner.viewModel.actionHandler.handle(PaymentAction.Open(PaymentScreen.Bnpl))
    }
}
