package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The user chose a size of a product.
 */
data class SelectSizeEvent(
    override val view: AnalyticsView,
    val item: CartItem,
) : AnalyticsEvent()
