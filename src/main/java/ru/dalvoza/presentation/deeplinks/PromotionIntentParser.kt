package ru.dalvoza.presentation.deeplinks

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Reads the promotion id that a promotion push's start intent carries (see PromotionProcessor).
 */
class PromotionIntentParser : RouteMapper<Route> {
    override fun mapIntent(intent: Intent): Route? {
        val promotionId = intent.getStringExtra("extra.PROMOTION_ID").orEmpty()
        if (promotionId.isBlank()) return null

        return PromotionRoute(promotionId)
    }
}
