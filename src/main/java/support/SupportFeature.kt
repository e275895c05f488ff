package support

/**
 * The support feature, registered with the feature registry at start.
 */
object SupportFeature
