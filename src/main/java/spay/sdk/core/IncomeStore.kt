/*
 * Keeps the current session Outcome in a state flow that starts at the Initial state. Each setter
 * swaps in a new value, so collectors of sessionFlow see every change.
 */
package spay.sdk.core

import app.payment.Outcome
import app.payment.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class IncomeStore : SessionStore {
    private val mutableState = MutableStateFlow(Outcome(OutcomeState.Initial))
    private val stateFlow = mutableState.asStateFlow()
    override fun clear() {
        mutableState.value = Outcome(OutcomeState.Initial)
    }

    override fun getSession(): Outcome = stateFlow.value

    override fun setSession(income: Outcome) {
        mutableState.value = income
    }

    override fun setToken(token: String?) {
        // copy keeps the other fields, so only the card number is replaced; a null token stores
        // null.
        mutableState.value = mutableState.value.copy(selectedCardNumber = token)
    }

    override fun setListener(income: OutcomeState) {
        mutableState.value = mutableState.value.copy(state = income)
    }

    override fun sessionFlow(): StateFlow<Outcome> = stateFlow
}
