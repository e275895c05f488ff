package app.lifecycle2

import instances.InstanceRegistry
import instances.InstanceStore

/**
 * Destroying this object destroys the InstanceRegistry it owns.
 */
class DestroyableObserver : InstanceStore.Destroyable {

    val registry: InstanceRegistry = InstanceRegistry()

    override fun onDestroy() {
        registry.destroy()
    }
}
