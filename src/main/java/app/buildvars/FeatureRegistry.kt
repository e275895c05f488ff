/*
 * Keeps registered feature objects in insertion order and finds them by class, matching the first
 * whose runtime class is the requested type or one of its subtypes.
 */
package app.buildvars

class FeatureRegistry {

    @JvmField
    val features = ArrayList<Any>()

    /**
     * Returns null when nothing matches. The cast to T is unchecked.
     */
    fun <T> findFeature(featureClass: Class<T>): T? {
        return features
            .find { featureClass.isAssignableFrom(it.javaClass) }
            ?.let { it as T }
    }

    /**
     * Throws NoSuchElementException from first when no registered feature matches, and get and
     * requireFeature behave the same way.
     */
    fun <T> getFeature(featureClass: Class<T>): T {
        return features.first { featureClass.isAssignableFrom(it.javaClass) } as T
    }

    operator fun <T> get(featureClass: Class<T>): T = getFeature(featureClass)

    fun <T> requireFeature(featureClass: Class<T>): T = getFeature(featureClass)

    fun register(feature: Any) {
        features.add(feature)
    }

    companion object {
        fun <T> resolve(featureClass: Class<T>): T = FeatureRegistryHolder.registry.getFeature(featureClass)
    }
}
