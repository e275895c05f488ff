package promotionmodule

/**
 * Module of the promotion feature component. It holds no bindings of its own: everything the
 * promotion screens use comes from the application and core components.
 */
class PromotionModule
