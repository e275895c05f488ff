/*
 * Lets code with a StateListener context forward a state through onState.
 */
package app.syrinix

import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore

context(StateListener<*>)
fun CreateImportantDateTypeStore.State.dispatchState() {
    onState(this)
}
