package promo

import ru.dalvoza.PromotionNavigator
import ru.dalvoza.PromotionNavigator2
import ru.dalvoza.PromotionRoute

/**
 * The promotions feature, registered with the feature registry at start.
 */
class PromoFeature : PromotionNavigator by PromotionNavigator2(object : PromotionRoute {})
