package imageloading

/**
 * The photo and profile screens' name for the shared wrapping transition factory.
 */
typealias TransitionFactoryWrapper = image.TransitionFactoryWrapper
