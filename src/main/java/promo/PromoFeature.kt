package promo

import ru.dalvoza.PromotionNavigator
import ru.dalvoza.PromotionNavigatorImpl
import ru.dalvoza.PromotionRoute

/**
 * The promotions feature, registered with the feature registry at start.
 */
class PromoFeature : PromotionNavigator by PromotionNavigatorImpl(object : PromotionRoute {})
