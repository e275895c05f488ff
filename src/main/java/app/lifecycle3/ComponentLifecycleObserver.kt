/*
 * Lifecycle callback that removes one entry from a StateKeeperRegistry when the lifecycle is
 * destroyed and does nothing on any other event.
 */
package app.lifecycle3

import com.arkivanov.essenty.lifecycle.Lifecycle
import statekeeper.StateKeeperRegistry

class ComponentLifecycleObserver(
    val component: StateKeeperRegistry
) : Lifecycle.Callbacks {

    val tag = "ProductListComponent"

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        // Unregisters under the fixed tag, so only the entry registered under that same string is
        // removed.
        component.unregister(tag)
    }
}
