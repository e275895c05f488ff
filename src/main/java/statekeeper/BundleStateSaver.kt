/*
 * Supplies a Bundle for the saved-state registry, storing the dispatcher's parcelable holder under
 * one fixed key.
 */
package statekeeper

import android.os.Bundle
import savedstate.SavedStateRegistry

class BundleStateSaver(
    private val isSavingAllowed: () -> Boolean,
    dispatcher: StateKeeperDispatcher,
) : SavedStateRegistry.Provider {

    private val dispatcher: StateKeeperDispatcher = dispatcher

    override fun saveState(): Bundle =
        Bundle().apply {
            // When saving is disallowed, the Bundle is still returned, just without KEY, and the
            // dispatcher is not called.
            if (isSavingAllowed()) {
                putParcelable(KEY, dispatcher.dispatcher())
            }
        }

    companion object {
        private const val KEY: String = "STATE_KEEPER_STATE"
    }
}
