package promo

/**
 * The promotions feature, registered with the feature registry at start.
 */
class PromoFeature
