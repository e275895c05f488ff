package banners

/**
 * The banners feature, registered with the feature registry at start.
 */
class BannersFeature
