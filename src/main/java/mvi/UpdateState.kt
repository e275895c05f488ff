package mvi

import app.syrinix.StateListener
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore

/**
 * Hands the new state to the listener, which dispatches it as the store's next state.
 */
fun StateListener<*>.updateState(state: CreateImportantDateTypeStore.State) {
    onState(state)
}
