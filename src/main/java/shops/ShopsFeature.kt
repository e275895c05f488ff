package shops

/**
 * The shops feature, registered with the feature registry at start.
 */
object ShopsFeature
