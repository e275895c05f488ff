/*
 * Turns a campaign into a details event, passing its seven fields in order, then the previous
 * screen and the campaign source.
 */
package ru.dalvoza.analytics.presentation

import events.CampaignDetailsEvent
import ru.dalvoza.analytics.constants.CampaignSource

fun Campaign.toCampaignEvent(
    prevScreen: String?,
    campaignSource: CampaignSource
) = CampaignDetailsEvent(
    source,
    medium,
    campaign,
    term,
    content,
    adNetworkClickId,
    cp1,
    prevScreen,
    campaignSource
)
