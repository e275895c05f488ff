package ru.dalvoza.presentation.deeplinks

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Reads the order id that an order push's start intent carries (see OrderPushProcessor).
 */
class OrderIntentParser : RouteMapper<Route> {
    override fun mapIntent(intent: Intent): Route? {
        val orderId = intent.getStringExtra("extra.ORDER_ID").orEmpty()
        if (orderId.isBlank()) return null

        return OrderRoute(orderId)
    }
}
