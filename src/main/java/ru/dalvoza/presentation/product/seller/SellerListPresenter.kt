/*
 * Keeps the seller list it was given and sends it to the view once, on the first attach.
 */
package ru.dalvoza.presentation.product.seller

import ru.dalvoza.presentation.base.moxy.BasePresenter
import viewmapping.RecommendedItem

class SellerListPresenter(
    private val sellers: List<RecommendedItem>,
) : BasePresenter<SellerListView>() {

    override fun onFirstViewAttach() {
        viewState.showSellers(sellers)
    }
}
