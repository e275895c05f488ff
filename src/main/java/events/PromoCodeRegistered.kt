package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The customer registered a promo code in the promotion named by [item].
 */
data class PromoCodeRegistered(
    override val view: AnalyticsView,
    val item: ItemIdentifier,
) : UntrackedEvent()
