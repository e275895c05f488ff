/*
 * Recognises promotion links by checking the intent's data against a path resource through
 * matchesHost, and yields a fresh route that carries no fields.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper
import ru.dalvoza.presentation.deeplinks.PromotionsRoute

/**
 * Maps "promotions" links to a [PromotionsRoute]; any other intent gives null.
 */
class PromotionsRouteParser(private val context: Context) : RouteMapper<Route> {

    /**
     * An intent with no data URI short-circuits to null before matchesHost is called.
     */
    override fun mapIntent(intent: Intent): Route? =
        intent.data
            ?.takeIf { it.matchesHost(context, R.string.deep_promotions_path) }
            ?.let { PromotionsRoute() }
}
