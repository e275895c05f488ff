package spay.sdk.core

/**
 * Kind of a tracked SDK event: a lifecycle step, a merchant callback, a request and its outcome, a
 * response, a stored value or a touch.
 */
enum class ActionType {
    LC,
    MAC,
    RQ,
    RQ_GOOD,
    RQ_FAIL,
    RS,
    RS_GOOD,
    RS_FAIL,
    ST,
    ST_SAVE,
    TOUCH,
    TOUCH_CARD;

    val label: String get() = name
}
