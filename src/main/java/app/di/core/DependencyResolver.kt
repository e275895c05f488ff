package app.di.core

import registry.ComponentHolder

/**
 * Registers the modules a flow is built from (the latest of each class replaces the earlier one)
 * and hands each back, so the caller reads what it provides.
 */
object DependencyResolver {

    fun <T : Any> resolve(module: T): T {
        ComponentHolder.register(module)
        return module
    }
}
