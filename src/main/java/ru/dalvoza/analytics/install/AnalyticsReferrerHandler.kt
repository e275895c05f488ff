/*
 * Turns an install referrer URI into campaign analytics events, tagged with the REFERRER source.
 */
package ru.dalvoza.analytics.install

import android.net.Uri
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.CampaignSource
import ru.dalvoza.analytics.presentation.Campaign
import ru.dalvoza.analytics.presentation.DalvozaCampaign
import ru.dalvoza.analytics.presentation.toCampaignEvent
import events.CampaignEvent

class AnalyticsReferrerHandler(val analytics: AnalyticsTracker) : InstallReferrerReceiver {

    override fun handle(uri: Uri) {
        // When this parser returns null, nothing is tracked for it. The second parser below runs
        // in every case, so one URI can produce two tracked events.
        Campaign.CampaignParser.fromUri(uri)?.let { campaign ->
            analytics.track(campaign.toCampaignEvent(null, CampaignSource.REFERRER))
        }

        val campaign = DalvozaCampaign.DalvozaCampaignParser.fromUri(uri)
        // The third argument is null here, as it is in the first event.
        analytics.track(CampaignEvent(campaign.url, campaign.params, null, CampaignSource.REFERRER))
    }
}
