package ru.dalvoza.analytics.presentation

import android.net.Uri

/**
 * The deep link the app was opened by: [name] is the link without its query, [params] its query
 * parameters.
 */
class DeepLinkCampaign(
    val name: String,
    val params: Map<String, String>,
) {
    companion object {
        fun fromUri(uri: Uri): DeepLinkCampaign {
            val campaign = DalvozaCampaign.DalvozaCampaignParser.fromUri(uri)
            return DeepLinkCampaign(campaign.url, campaign.params)
        }
    }
}
