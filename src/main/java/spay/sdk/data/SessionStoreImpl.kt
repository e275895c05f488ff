package spay.sdk.data

import app.payment.Outcome
import app.payment.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.core.OutcomeState

/**
 * Where one payment flow stands: the last outcome the reducer set, with the card picked and the
 * screen type. Starts at Initial.
 */
class SessionStoreImpl : SessionStore {

    private val state = MutableStateFlow(Outcome(OutcomeState.Initial))

    override fun getSession(): Outcome = state.value

    override fun sessionFlow(): StateFlow<Outcome> = state.asStateFlow()

    override fun setSession(session: Outcome) {
        state.value = session
    }

    override fun setToken(token: String?) {
        state.value = state.value.copy(selectedCardNumber = token)
    }

    override fun clear() {
        state.value = Outcome(OutcomeState.Initial)
    }

    override fun setListener(listener: OutcomeState) {
        state.value = state.value.copy(state = listener)
    }
}
