package app.buildvars

object FeatureRegistryHolder {
    @JvmField
    val registry: FeatureRegistry = FeatureRegistry()
}
