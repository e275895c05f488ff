package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps "referral" links to a [ReferralRoute], with the "code" query parameter when present.
 */
class ReferralRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? =
        intent.data
            ?.takeIf { it.matchesHost(context, R.string.deep_referral_path) }
            ?.let { ReferralRoute(it.getQueryParameter("code")) }
}
