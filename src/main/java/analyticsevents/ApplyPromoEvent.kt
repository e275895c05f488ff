package analyticsevents

/**
 * The analytics event for applying a promo code. Analytics events form one sealed family in the
 * events package, so the class lives there.
 */
typealias ApplyPromoEvent = events.ApplyPromoEvent
