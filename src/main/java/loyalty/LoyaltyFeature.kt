package loyalty

/**
 * The loyalty programme feature, registered with the feature registry at start.
 */
class LoyaltyFeature
