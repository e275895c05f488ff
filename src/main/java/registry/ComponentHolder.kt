package registry

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the latest registered component of each class; registering again replaces the earlier one.
 */
object ComponentHolder {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun register(component: Any) {
        components[component.javaClass] = component
    }
}
