package events

import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A promo code was applied, with its result.
 */
data class ApplyPromoEvent(
    val result: ActionResult,
    val code: String,
    override val view: AnalyticsView = AnalyticsView.CART,
) : AnalyticsEvent()
