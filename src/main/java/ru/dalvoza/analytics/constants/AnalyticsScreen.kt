package ru.dalvoza.analytics.constants

/**
 * Screens named in screen-view events; [value] is the name sent to the trackers.
 */
enum class AnalyticsScreen(val value: String) {
    CART_APPLY_PROMO_CODE("cart_apply_promo_code"),
    CART_DELIVERY_ADDRESS("cart_delivery_address"),
    CART_DELIVERY_TYPE("cart_delivery_type"),
    ENTER_ADDRESS("enter_address"),
    ORDER_DETAILS("order_details"),
    ORDER_LIST("order_list"),
    PRODUCT("product"),
    PROMOTION_DETAILS("promotion_details"),
    PROMOTION_LIST("promotion_list"),
    PROMO_CODE_LIST("promo_code_list"),
    SCANNER("scanner"),
    SEARCH("search"),
    STATIC_WEB_PAGE("static_web_page"),
}
