package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The user went on from the cart to ordering.
 */
class OrderClickEvent(override val view: AnalyticsView = AnalyticsView.CART) : AnalyticsEvent()
