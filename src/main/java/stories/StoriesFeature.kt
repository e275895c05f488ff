package stories

/**
 * The stories feature, registered with the feature registry at start.
 */
object StoriesFeature
