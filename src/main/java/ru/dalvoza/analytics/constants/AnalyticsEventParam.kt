/*
 * Keys for event parameters; each constant's value is its own name in lower case, so the key a
 * tracker gets can be read off the constant.
 */
package ru.dalvoza.analytics.constants

/**
 * The parameter keys analytics events are sent with; [value] is the key the trackers receive.
 */
enum class AnalyticsEventParam(val value: String) {
    ACLID("aclid"),
    CAMPAIGN("campaign"),
    CONTENT("content"),
    CP1("cp1"),
    CURRENCY("currency"),
    DELIVERY_TYPE("delivery_type"),
    DISCOUNT("discount"),
    ELEMENT("element"),
    ITEMS("items"),
    ITEM_ID("item_id"),
    ITEM_LIST_NAME("item_list_name"),
    ITEM_NAME("item_name"),
    ITEM_VARIANT("item_variant"),
    MEDIUM("medium"),
    PAYMENT_METHOD_ACTION("payment_method_action"),
    PAYMENT_METHOD_TYPE("payment_method_type"),
    PRICE("price"),
    PROMOTION_ID("promotion_id"),
    PROMOTION_NAME("promotion_name"),
    PROMO_CODE("promo_code"),
    QA_ITEM_TYPE("qa_item_type"),
    QA_SOURCE("qa_source"),
    QUANTITY("quantity"),
    REASON("reason"),
    RESULT("result"),
    SCREEN_NAME("screen_name"),
    SECTION("section"),
    SOURCE("source"),
    TERM("term"),
    URL("url"),
    /**
     * The key here is literally value, not to be confused with the enum's value property that
     * holds it.
     */
    VALUE("value"),
    VIEW("view"),
}
