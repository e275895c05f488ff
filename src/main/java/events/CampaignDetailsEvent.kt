package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.CampaignSource

/**
 * The UTM details of the campaign link the app was opened by; [itemId] is the previous screen
 * or push, if any.
 */
data class CampaignDetailsEvent(
    val source: String,
    val medium: String,
    val campaign: String?,
    val term: String?,
    val content: String?,
    val aclid: String?,
    val cp1: String?,
    val itemId: String?,
    val qaSource: CampaignSource,
    override val view: AnalyticsView = AnalyticsView.APP,
) : AnalyticsEvent()
