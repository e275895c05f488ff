/*
 * Rx Action that, when run, calls back into the presenter chosen by kind.
 */
package ru.dalvoza.favorites.list.details

import io.reactivex.functions.Action
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.region.select.SelectRegionPresenter

class DeferredPresenterAction(private val target: AbstractPresenter<*>,
                              private val kind: Int
) : Action {
    override fun run() {
        // kind must match target's type: 0 needs a FavoriteListDetailsPresenter, any other value a
        // SelectRegionPresenter, or the cast throws.
        when (kind) {

            // FavoriteListDetailsPresenter
            0 -> (target as FavoriteListDetailsPresenter).loadProducts(true)
            else -> { // SelectRegionPresenter
                ((target as SelectRegionPresenter)).run {
                    if (isRegionChangeAllowed) view.openMainScreen() else view.closeScreen()
                }
            }
        }
    }
}
