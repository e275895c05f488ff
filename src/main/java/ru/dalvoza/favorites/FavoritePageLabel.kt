/*
 * Maps each favorite page to its tab title from string resources.
 */
package ru.dalvoza.favorites

import android.content.Context
import ru.dalvoza.FavoritesRouter.FavoritePage

/**
 * The when has no else branch, so any new FavoritePage value needs a branch here.
 */
fun FavoritePage.title(context: Context): String = when (this) {
    FavoritePage.PRODUCTS -> context.getString(R.string.favorite_tab_products)
    FavoritePage.LISTS -> context.getString(R.string.favorite_tab_lists)
}
