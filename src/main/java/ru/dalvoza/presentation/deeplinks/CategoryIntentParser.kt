/*
 * Builds a CategoryRoute, with no sort and no segments, from the intent's "extra.CATEGORY_ID"
 * string extra. A missing or blank id yields null.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class CategoryIntentParser() : RouteMapper<Route> {
    override fun mapIntent(intent: Intent): Route? {
        if (intent.hasExtra("extra.CATEGORY_ID").not()) return null

        val categoryId = intent.getStringExtra("extra.CATEGORY_ID").orEmpty()
        if (categoryId.isBlank()) return null

        return CategoryRoute(categoryIdOrSlug = categoryId, sort = null, segments = emptySet())
    }

}
