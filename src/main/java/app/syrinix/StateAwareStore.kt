/*
 * A CoroutineExecutor whose message type is its State; onState casts each received
 * CreateImportantDateTypeStore.State to State and dispatches it as a message.
 */
package app.syrinix

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore

open class StateAwareStore<Intent : Any, Action : Any, State : Any, Label : Any> :
        CoroutineExecutor<Intent, Action, State, State, Label>(),
        StateListener<State> {
    final override fun onState(state: CreateImportantDateTypeStore.State) {
        dispatch(state as State)
    }
}
