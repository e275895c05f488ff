package placeholder

/**
 * Landscapist's placeholder plugin: the painter shown instead of an image that is loading or
 * failed.
 */
typealias PlaceholderPlugin = com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
