/*
 * Moxy view contract: the latest seller list is replayed to a view that attaches again, while the
 * seller popup command runs only once.
 */
package ru.dalvoza.presentation.product.seller

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import viewmapping.RecommendedItem

@AddToEndSingle
interface SellerListView : MvpView {

    fun showSellers(sellers: List<RecommendedItem>)

    @OneExecution
    fun showSellerInfo(seller: RecommendedItem)
}
