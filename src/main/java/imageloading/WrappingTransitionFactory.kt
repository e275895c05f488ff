package imageloading

/**
 * The promotion photos' name for the shared wrapping transition factory.
 */
typealias WrappingTransitionFactory = image.TransitionFactoryWrapper
