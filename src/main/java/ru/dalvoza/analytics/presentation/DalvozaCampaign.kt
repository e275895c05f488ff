/*
 * Splits a link into its address without the query and a map of its query parameters, with
 * value-based equality over both.
 */
package ru.dalvoza.analytics.presentation

import android.net.Uri

class DalvozaCampaign(
    val url: String,
    val params: Map<String, String>,
) {

    object DalvozaCampaignParser {
        fun fromUri(uri: Uri): DalvozaCampaign {
            val url = uri.buildUpon().clearQuery().build().toString()
            // Each name maps to the value Uri.getQueryParameter gives, the first one when a name
            // repeats; names whose value is null are dropped.
            val params = uri.queryParameterNames.associate { param ->
                param to uri.getQueryParameter(param)
            }.filterValues { it != null }.mapValues { it.value as String }

            return DalvozaCampaign(url, params)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalvozaCampaign) return false

        if (url != other.url) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "DalvozaCampaign(url=$url, params=$params)"
    }

}
