package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.CampaignSource

/**
 * The app was opened by a link: [url] without its query, [map] its query parameters, [itemId]
 * the push it came with, if any.
 */
data class CampaignEvent(
    val url: String,
    val map: Map<String, String>,
    val itemId: String?,
    val qaSource: CampaignSource,
    override val view: AnalyticsView = AnalyticsView.APP,
) : AnalyticsEvent()
