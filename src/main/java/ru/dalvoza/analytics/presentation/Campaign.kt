/*
 * Holds the campaign attribution read from a link's query: the utm fields, an ad network click id
 * and cp1. The parser gives a value only when both utm_source and utm_medium are present; the
 * other fields stay null when absent. Equality, hashing and the text form cover all seven fields,
 * so two parses of the same link compare equal.
 */
package ru.dalvoza.analytics.presentation

import android.net.Uri

class Campaign(
    val source: String,
    val medium: String,
    val campaign: String?,
    val term: String?,
    val content: String?,
    val adNetworkClickId: String?,
    val cp1: String?,
) {

    object CampaignParser {

        fun fromUri(uri: Uri): Campaign? {
            val source = uri.getQueryParameter("utm_source")
            val medium = uri.getQueryParameter("utm_medium")
            val campaign = uri.getQueryParameter("utm_campaign")
            val term = uri.getQueryParameter("utm_term")
            // Only utm_content is cut, to its first 100 characters; the other values keep their
            // full length.
            val content = uri.getQueryParameter("utm_content")
                ?.take(100)
            val cp1 = uri.getQueryParameter("cp1")

            // First click id found wins: gclid, yclid, ymclid, fbclid
            val adNetworkClickId = run {
                // For a link with both yclid=7 and fbclid=9, the id is 7.
                uri.getQueryParameter("gclid") ?: uri.getQueryParameter("yclid") ?: uri.getQueryParameter("ymclid")
                ?: uri.getQueryParameter("fbclid")
            }

            if (source != null && medium != null) {
                // если обязательные параметры в урле есть, возвращаем обьект, иначе null
                return Campaign(
                    source = source,
                    medium = medium,
                    campaign = campaign,
                    term = term,
                    content = content,
                    adNetworkClickId = adNetworkClickId,
                    cp1 = cp1,
                )
            }

            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Campaign) return false

        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaign != other.campaign) return false
        if (term != other.term) return false
        if (content != other.content) return false
        if (adNetworkClickId != other.adNetworkClickId) return false
        if (cp1 != other.cp1) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the fields in the same order as equals; a null field adds
     * 0, so values equal under equals hash the same.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + (term?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (adNetworkClickId?.hashCode() ?: 0)
        result = 31 * result + (cp1?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Campaign(source=$source, medium=$medium, campaign=$campaign, term=$term, content=$content, adNetworkClickId=$adNetworkClickId, cp1=$cp1)"
    }

}
