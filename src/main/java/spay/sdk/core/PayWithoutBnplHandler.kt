package spay.sdk.core

import app.payment.EventListener
import app.payment.SessionStore

class PayWithoutBnplHandler(
    metricUtil: ActionListener,
    sPayDataContract: PayDataContract,
    val storage: SessionStore,
    val sdkReducer2: EventListener,
) : BaseSPayViewModel(
    metricUtil,
    sPayDataContract,
    sdkReducer2
) {

    val payWithoutBnpl: PaymentTokenCallback

    /**
     * Construction throws IllegalStateException unless the session outcome is PayWithoutBnpl, so
     * payWithoutBnpl is always set.
     */
    init {
        if (storage.getSession().outcome is OutcomeState.PayWithoutBnpl) {
            payWithoutBnpl =
                (storage.getSession().outcome as OutcomeState.PayWithoutBnpl).callback
        } else throw IllegalStateException("Wrong Outcome state: ${storage.getSession()}")
    }

}
