package app.buildvars

class FeatureRegistry {

    @JvmField
    val features = ArrayList<Any>()

    /**
     * The first registered match wins, including subclasses and implementers. Returns null when
     * nothing matches.
     */
    fun <T> findFeature(featureClass: Class<T>): T? {
        return features
            .find { featureClass.isAssignableFrom(it.javaClass) }
            ?.let { it as T }
    }

    fun <T> getFeature(featureClass: Class<T>): T {
        // Throws NoSuchElementException when nothing matches.
        return features.first { featureClass.isAssignableFrom(it.javaClass) } as T
    }

    fun addFeature(feature: Any) {
        features.add(feature)
    }
}
