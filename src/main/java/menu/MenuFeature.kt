package menu

/**
 * The menu feature, registered with the feature registry at start.
 */
object MenuFeature
