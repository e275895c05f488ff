/*
 * Names each analytics event kind with the string it is sent as; callers pass a constant and the
 * trackers read its value.
 */
package ru.dalvoza.analytics.constants

/**
 * The names analytics events are sent under; [value] is the name the trackers receive.
 */
enum class AnalyticsEventName(val value: String) {
    ADD_TO_CART("add_to_cart"),
    APPLY("apply"),
    APP_OPEN("app_open"),
    BEGIN_CHECKOUT("begin_checkout"),
    CAMPAIGN_DETAILS("campaign_details"),
    CLICK("click"),
    /**
     * Sent under its own name, separate from CAMPAIGN_DETAILS.
     */
    DALVOZA_CAMPAIGN_DETAILS("dalvoza_campaign_details"),
    ORDER_CLICK("order_click"),
    PAYMENT_METHOD_CHANGED("payment_method_changed"),
    PAYMENT_START("payment_start"),
    PICKUP_NOW("pickup_now"),
    PRODUCT_QUANTITY_CHANGED("product_quantity_changed"),
    /**
     * Its value, remove_from_cart, is not the constant's name in lower case, unlike every other
     * constant here.
     */
    PRODUCT_REMOVED_FROM_CART("remove_from_cart"),
    PURCHASE_FAILURE("purchase_failure"),
    QA_VIEW_ITEM("qa_view_item"),
    SCREEN_VIEW("screen_view"),
    SELECT_ITEM("select_item"),
    SELECT_SIZE("select_size"),
    TAKE_PART_COMPLETED("take_part_completed"),
    VIEW_ITEM("view_item"),
    VIEW_PROMOTION("view_promotion"),
}
