/*
 * Runs one of four fixed actions as an Rx Action, picked by the kind code given at construction
 * and applied to the stored target.
 */
package raltatro

import ru.dalvoza.data.cart.CartStore
import ru.dalvoza.favorites.list.details.FavoriteListProductsView
import ru.dalvoza.order.payment.referral.ShortEmployeeScannerPresenter
import ru.dalvoza.presentation.promotion.details.PromotionPresenter
import ru.dalvoza.presentation.promotion.details.PromotionView

class DispatchRunnable(private val target: Any, private val kind: Int) : g1.k_2.a_2<Any>, io.reactivex.functions.Action {
    /**
     * The first argument is discarded; only target and kind are kept.
     */
    constructor(eventTime: m1.b_2.a_2, target: Any, kind: Int) : this(target, kind)

    override fun invoke(listener: Any) {
            // Only reads the listener's class, so invoking has no other effect.
            listener.javaClass
    }

    override fun run() {
        // Kind 0 clears a cart store, 1 shows next-page loading, 2 turns a scanner view's loading
        // off, and any other value stops a promotion view refreshing; a target of the wrong type
        // throws ClassCastException.
        when (kind) {
            0 -> (target as CartStore).clear()
            1 -> (target as FavoriteListProductsView).showNextPageLoading()
            2 -> (target as ShortEmployeeScannerPresenter).requireView().setLoading(false)
            else -> ((target as PromotionPresenter).view as PromotionView).setRefreshing(false)
        }
    }

}
