/*
 * Maps an intent to a BonusesRoute when its data URI passes matchesHost for the bonuses path
 * resource. An intent with no data URI, or one that fails the check, yields null.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class BonusesRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_bonuses_path)
        }?.let { uri ->
            // The link's path and query are not read.
            BonusesRoute()
        }
    }
}
