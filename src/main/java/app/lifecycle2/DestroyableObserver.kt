/*
 * Owns its own instance registry and destroys it when the InstanceKeeper holding this instance
 * destroys it.
 */
package app.lifecycle2

import instances.InstanceRegistry
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher

class DestroyableObserver : InstanceKeeper.Instance {

    val registry: InstanceRegistry = InstanceKeeperDispatcher()

    override fun onDestroy() {
        registry.destroy()
    }
}
