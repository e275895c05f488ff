package viewmapping

import ru.dalvoza.customer.presentation.main.PromotionLinkRouter

/**
 * A screen that opens promotion links with its own router.
 */
interface PromotionLinkRouterOwner {
    var promotionLinkRouter: PromotionLinkRouter
}
