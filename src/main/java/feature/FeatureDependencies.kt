package feature

/**
 * What the application's component offers the features.
 */
interface FeatureDependencies
