/*
 * Bridges a lifecycle to an instance registry, calling the registry's destroy when the lifecycle
 * is destroyed.
 */
package app.lifecycle2

import com.arkivanov.essenty.lifecycle.Lifecycle
import instances.InstanceDestroyer
import instances.InstanceRegistry

class ComponentLifecycleCallbacks(registry: InstanceRegistry) : Lifecycle.Callbacks {

    private val registry: InstanceDestroyer = registry

    override fun onDestroy() {
        registry.destroy()
    }
}
