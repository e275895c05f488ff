package dependencies

import app.buildvars.FeatureRegistry
import app.buildvars.FeatureRegistryHolder

/**
 * Where screens look up the routers and other features registered at application start.
 */
object DependencyResolver {
    val instance: FeatureRegistry
        get() = FeatureRegistryHolder.registry
}
