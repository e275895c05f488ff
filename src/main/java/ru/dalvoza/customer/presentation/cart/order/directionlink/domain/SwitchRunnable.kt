/*
 * Runs one of three fixed callbacks when an RxJava Action fires, such as the Completable timer in
 * DirectionLinkStoreFactory. Case 0 publishes ErrorAction from a store executor. Case 1 switches
 * off loading on the search presenter's view. Any other index shows the promotion view's empty
 * state.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import io.reactivex.functions.Action
import ru.dalvoza.presentation.catalog.search.SearchPresenter
import ru.dalvoza.presentation.catalog.search.SearchScreen
import ru.dalvoza.presentation.promotion.details.PromotionView

// Shared Action body: caseIndex selects which target gets called.
class SwitchRunnable(
    private val target: Any,
    private val caseIndex: Int
) : Action {
    /**
     * target is cast to the type that caseIndex needs. A mismatched pair throws ClassCastException
     * when run fires, not when the object is built.
     */
    override fun run() {
        when (caseIndex) {

            0 -> {
                val executor: DirectionLinkStoreFactory.ExecutorImpl =
                    target as DirectionLinkStoreFactory.ExecutorImpl

                executor.publish(DirectionLinkStore.StoreAction.ErrorAction)
            }

            1 -> {
                val presenter: SearchPresenter = target as SearchPresenter

                presenter.view.setLoading(false)
            }


            else -> {
                val view: PromotionView = target as PromotionView

                view.showEmptyState()
            }


        }
    }
}
