/*
 * Picks how order screen data is loaded for the current scenario, reading the environment, the
 * scenario and the request parameters from the shared PayDataContract. Loading is handed to
 * OrderScreenInteractor on the IO dispatcher. Whenever a required input is missing, the
 * SessionStore session is replaced by a copy whose state is an ErrorOutcome.
 */
package spay.sdk.core

import app.payment.PaymentApi
import app.payment.SessionStore
import app.payment.SuspendAction
import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.Scenarios

class OrderEffectHandler(
    private val repository: PaymentApi,
    private val dataContract: PayDataContract,
    private val storage: SessionStore,
    private val orderScreenInteractor: OrderScreenInteractor
) : SuspendAction() {

    suspend fun handleScenario() {
        dataContract.run {
            // A blank environment ends the run before the scenario is checked, so no request is
            // started.
            if (currentEnvironment.isBlank()) {
                storage.session = storage.session.copy(
                    state = OutcomeState.ErrorOutcome(InternalErrorSPayData)
                )
                return
            }
            // Scenarios other than order-id and purchase leave the session as it is.
            when (scenario) {
                is Scenarios.OrderIdScenario -> {
                    orderIdRequestParams?.let {
                        orderScreenInteractor.getOrderScreenData(it, Dispatchers.IO)
                    } ?: run {
                        storage.session = storage.session.copy(
                            state = OutcomeState.ErrorOutcome(InternalErrorSPayData)
                        )
                    }
                }
                is Scenarios.PurchaseScenario -> {
                    purchaseRequestParams?.let {
                        orderScreenInteractor.getOrderScreenData(it, Dispatchers.IO)
                    } ?: run {
                        storage.session = storage.session.copy(
                            state = OutcomeState.ErrorOutcome(InternalErrorSPayData)
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}
