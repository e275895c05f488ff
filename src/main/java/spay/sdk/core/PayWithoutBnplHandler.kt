/*
 * Exposes the pay-without-installments callback held in the current session, as a view model built
 * on the shared base.
 */
package spay.sdk.core

import app.payment.EventListener
import app.payment.SessionStore

internal class PayWithoutBnplHandler(
    metricUtil: ActionListener,
    sPayDataContract: PayDataContract,
    val storage: SessionStore,
    val sdkReducer2: EventListener,
) : BaseSPayViewModel(
    metricUtil,
    sPayDataContract,
    sdkReducer2
) {

    val payWithoutBnpl: suspend () -> Unit

    /**
     * Construction succeeds only when the session state is PayWithoutBnpl. In any other state it
     * throws IllegalStateException, and the message includes the session.
     */
    init {
        if (storage.getSession().state is OutcomeState.PayWithoutBnpl) {
            payWithoutBnpl =
                (storage.getSession().state as OutcomeState.PayWithoutBnpl).callback
        } else throw IllegalStateException("Wrong Outcome state: ${storage.getSession()}")
    }

}
