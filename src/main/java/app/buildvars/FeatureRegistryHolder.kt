/*
 * Holds one process-wide FeatureRegistry and exposes it under several names, so every field,
 * getter and lookup here reaches that same instance.
 */
package app.buildvars

object FeatureRegistryHolder {
    @JvmField
    val registry: FeatureRegistry = FeatureRegistry()

    @JvmField
    val REGISTRY: FeatureRegistry = registry
    val INSTANCE: FeatureRegistry get() = registry
    val featureRegistry: FeatureRegistry get() = registry

    /**
     * Each of these lookups throws when no registered feature matches.
     */
    fun <T> getFeature(featureClass: Class<T>): T = registry.getFeature(featureClass)
    fun <T> resolve(featureClass: Class<T>): T = registry.getFeature(featureClass)
    fun <T> getOrThrow(featureClass: Class<T>): T = registry.getFeature(featureClass)
}
