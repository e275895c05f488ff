/*
 * An RxJava Action whose run picks one effect by kind: 0 clears a CartStore, 1 removes a saved
 * preference key, and any other value shows an empty favorites view.
 */
package ru.dalvoza.data.cart

import androidx.core.content.edit
import ru.dalvoza.data.catalog.CatalogRepository
import ru.dalvoza.favorites.list.details.FavoriteListProductsView

class CartActionRunnable(
    val target : Any,
    val kind : Int) : io.reactivex.functions.Action {
    override fun run() {
        // Target must be the type that the chosen branch casts to, or run throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (target as CartStore).clear()
            }
            1 -> {
                with(target as CatalogRepository) {
                    sharedPreferences.edit { remove("ru.dalvoza.FAVORITE_PRODUCT_IDS") }
                }
            }
            else -> {
                (target as FavoriteListProductsView).showEmpty()
            }
        }
    }
}
