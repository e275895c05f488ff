package di

import app.buildvars.FeatureRegistry
import app.buildvars.FeatureRegistryHolder

/** The app's feature registry, under the name some screens use. */
object ApiRegistry {
    val provider: FeatureRegistry get() = FeatureRegistryHolder.registry
}
